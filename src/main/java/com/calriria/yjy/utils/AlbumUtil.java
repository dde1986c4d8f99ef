/*
 * Reads photos and videos from the device media store, turns each row into a LocalMediaInfo, and
 * returns lists either for one album bucket or for a capped recent set. Each lookup runs a
 * content-resolver query ordered by descending _ID. The cursor is then walked by getImageList or
 * getVideoList, which skip rows whose file is gone or whose MIME type the filter rejects, and the
 * cursor is closed in a finally block. getAlbumMedias then inserts the videos into the image list
 * by modified date. State shared across calls is the image projection chosen once by API level, a
 * newest-modified-date tracker and a path-to-dimensions cache. The class also builds thumbnail
 * URLs and applies activity transition animations.
 */
package com.calriria.yjy.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Video;
import android.text.TextUtils;

import com.calriria.yjy.R;
import com.calriria.yjy.datas.IMediaFilter;
import com.calriria.yjy.datas.LocalMediaInfo;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumUtil {

    /**
     * Image projection, fixed once in the static block. getImageList reads the width column only
     * under the same API check, because getColumnIndexOrThrow throws for a column that is not
     * projected.
     */
    static String[] columns;
    private static final String[] VIDEO_COLUMNS = new String[]{
            MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.SIZE
    };

    static {
        // The WIDTH column is projected only from API 16 (JELLY_BEAN) upward; older devices get
        // image dimensions by decoding the file bounds instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            columns = new String[]{
                    MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.MIME_TYPE,
                    MediaStore.Images.Media.DATE_MODIFIED,
                    MediaStore.Images.Media.ORIENTATION,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.WIDTH
            };
        } else {
            columns = new String[]{
                    MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.MIME_TYPE,
                    MediaStore.Images.Media.DATE_MODIFIED,
                    MediaStore.Images.Media.ORIENTATION,
                    MediaStore.Images.Media.SIZE
            };
        }
    }

    private final static String IMAGE_HEIGHT = MediaStore.Images.Media.HEIGHT;
    private final static String IMAGE_WIDTH = MediaStore.Images.Media.WIDTH;
    /**
     * Sort shared by the image and video queries: rows with the highest _ID come first.
     */
    private final static String IMAGE_ORDER_BY = MediaStore.Images.Media._ID + " DESC";
    /**
     * Largest DATE_MODIFIED seen by any row read in getImageList or getVideoList, kept across
     * calls. In getImageList it is updated before the size check, so images rejected for size
     * still advance it.
     */
    private static long sLastModify = 0;

    private static final String TAG = "AlbumUtil";

    public static HashMap<String, Integer> sLastAlbumPhotoCountMap = new HashMap<String, Integer>();

    /**
     * Sets the thumb size to a gridWidth square on the passed info itself, so the caller's object
     * is changed. It then wraps LocalMediaInfo.getUrl in a URL with the albumthumb protocol and an
     * empty host.
     */
    public static URL generateAlbumThumbURL(LocalMediaInfo photoInfo, int gridWidth) {
        String protocol = "albumthumb";

        photoInfo.thumbWidth = gridWidth;
        photoInfo.thumbHeight = gridWidth;
        String url = LocalMediaInfo.getUrl(photoInfo);

        URL thumbUrl = null;
        try {
            // Java throws MalformedURLException for a protocol with no registered stream handler;
            // that case is logged and null is returned.
            thumbUrl = new URL(protocol, "", url);
        } catch (MalformedURLException e) {
            ULog.e(TAG, e.getMessage(), e);
        }
        return thumbUrl;
    }

    /**
     * Wraps a bare path in a fresh LocalMediaInfo so that it gets the same square thumbnail URL.
     */
    public static URL generateDrawableUrl(String path, int size) {
        LocalMediaInfo info = new LocalMediaInfo();
        info.path = path;
        return generateAlbumThumbURL(info, size);
    }

    /**
     * Returns every image of one bucket, with no row limit and no size filter. If name is null or
     * id is the recent-album sentinel, it instead returns up to 100 recent images filtered by a
     * 210-pixel minimum side (see queryRecentImages).
     */
    public static List<LocalMediaInfo> getAlbumPhotos(Context ctx, String id, String name, IMediaFilter filter) {
        List<LocalMediaInfo> photoInfos = null;
        if (name != null && !"$RecentAlbumId".equals(id)) {

            String bucketId_where = Media.BUCKET_ID + "=?";

            photoInfos = queryImages(ctx, bucketId_where, new String[]{id}, -1, filter);

            if (photoInfos != null) {
                ULog.d(TAG, "photo list size is:" + photoInfos.size());
            }
        } else {
            photoInfos = queryRecentImages(ctx, 210, 100, filter);
        }
        return photoInfos;
    }

    /**
     * The result depends on the filter. A null filter yields null, and if only images or only
     * videos are requested or found, that list is returned. When both lists are non-empty, videos
     * are merged into the image list in place. The merge treats both lists as ordered newest-first
     * by modifiedDate: it walks the videos once, inserting each before the first older image, and
     * never lets the list grow past 100.
     */
    public static List<LocalMediaInfo> getAlbumMedias(Context context, String albumId, String albumName,
                                                      IMediaFilter filter) {
        List<LocalMediaInfo> result = null;
        List<LocalMediaInfo> images = null;
        List<LocalMediaInfo> videos = null;
        if (filter != null && filter.showImage()) {
            images = getAlbumPhotos(context, albumId, albumName, filter);
            result = images;
        }
        if (filter != null && filter.showVideo()) {
            videos = getAlbumVideos(context, albumId, albumName, filter);
        }
        // With no videos, the result is the image list, or null when images were not requested.
        if (videos == null || videos.isEmpty()) {
            return result;
        }
        if (images == null || images.isEmpty()) {
            return videos;
        }

        // matchStartIndex lets each video resume scanning after the slot the previous one took.
        // Example: with image dates [50,40,30] and video dates [45,35,10], 45 goes in at index 1
        // and 35 at index 3. The video 10, not newer than the last image 30, is appended, giving
        // [50,45,40,35,30,10].
        int matchStartIndex = 0;
        int imageCount = images.size();
        //mergeSort
        for (int i = 0; i < videos.size(); ++i) {
            LocalMediaInfo video = videos.get(i);
            LocalMediaInfo oldestImage = images.get(imageCount - 1);
            // Once a video is no newer than the oldest image, it and all later videos are appended
            // at the tail, but only while the list holds fewer than 100 and only as many as fit.
            // Then the loop ends.
            if (video.modifiedDate <= oldestImage.modifiedDate) {
                if (imageCount < 100) {
                    int count = videos.size() - i;
                    count = Math.min(count, 100 - imageCount);
                    for (int j = 0; j < count; j++) {
                        images.add(videos.get(i + j));
                    }
                }
                break;
            }
            for (int j = matchStartIndex; j < imageCount; ++j) {
                LocalMediaInfo image = images.get(j);
                if (video.modifiedDate > image.modifiedDate) {
                    images.add(j, video);
                    // After an insert, a list past 100 drops its old last element, now at index
                    // imageCount, so its size is unchanged; otherwise imageCount grows by one.
                    if (images.size() > 100) {
                        images.remove(imageCount);
                    }
                    int size = images.size();

                    if (imageCount != size) {
                        imageCount = images.size();
                    }
                    // The next video starts scanning just past the one inserted here.
                    matchStartIndex = j + 1;
                    break;
                }
            }

        }

        return images;
    }

    /**
     * Uses the same album/recent split as getAlbumPhotos, matching the bucket id against the video
     * table. On a query error the exception is logged and null is returned.
     */
    public static List<LocalMediaInfo> getAlbumVideos(Context context, String albumId, String albumName,
                                                      IMediaFilter filter) {
        List<LocalMediaInfo> videoInfos = null;
        if (albumName != null && !"$RecentAlbumId".equals(albumId)) {
            String bucketId_where = Media.BUCKET_ID + "=?";
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(Video.Media.EXTERNAL_CONTENT_URI,
                        VIDEO_COLUMNS, bucketId_where, new String[]{albumId}, IMAGE_ORDER_BY);

                // getVideoList returns null for an empty cursor, so an album without videos yields
                // null.
                videoInfos = getVideoList(cursor, -1, filter);

            } catch (Exception ex) {
                ULog.e(TAG, "query error", ex);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        } else {
            videoInfos = queryRecentVideos(context, 210, 100, filter);
        }
        return videoInfos;
    }

    /**
     * Throws IllegalArgumentException for a limit of zero or less, before any query runs. Returns
     * null when the cursor is empty, and the empty starting list when the query throws.
     */
    public static List<LocalMediaInfo> queryRecentVideos(Context ctx, int limitWidth, int limit, IMediaFilter filter) {
        List<LocalMediaInfo> videoInfos = new ArrayList<LocalMediaInfo>();
        Cursor cursor = null;
        if (limit <= 0) {
            throw new IllegalArgumentException("limit must be great than 0");
        }

        try {

            // The selection keeps files over 10000 bytes. The stray closing parenthesis ends the
            // bracket the provider puts around the selection, so the GROUP BY on DATA applies and
            // folds rows that share a file path into one.
            String whereClause = Video.Media.SIZE + ">10000 ) GROUP BY (" + Video.Media.DATA;

            // Asks the provider for six times the wanted rows, because rows for missing files or
            // filtered MIME types are dropped afterwards. limit / 6 restores the count to keep:
            // for 100, 600 rows are fetched and 100 kept.
            limit = limit * 6;
            Uri uri = Video.Media.EXTERNAL_CONTENT_URI.buildUpon()
                    .appendQueryParameter("limit", String.valueOf(limit))
                    .build();

            cursor = ctx.getContentResolver().query(uri,
                    VIDEO_COLUMNS, whereClause, null, IMAGE_ORDER_BY);

            videoInfos = getVideoList(cursor, limit / 6, filter);
        } catch (Exception e) {
            ULog.d(TAG, e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return videoInfos;
    }

    /**
     * Converts cursor rows into video entries in cursor order. A positive limit stops after that
     * many kept rows, and -1 keeps every row.
     */
    private static List<LocalMediaInfo> getVideoList(Cursor cursor, int limit, IMediaFilter filter) {

        // An empty cursor returns null, not an empty list, and callers pass that straight through.
        int count = cursor.getCount();
        if (count > 0) {

            int columnId = cursor.getColumnIndexOrThrow(Video.Media._ID);
            int columnData = cursor.getColumnIndexOrThrow(Video.Media.DATA);
            int columnDateModified = cursor.getColumnIndexOrThrow(Video.Media.DATE_MODIFIED);
            int columnDuration = cursor.getColumnIndexOrThrow(Video.Media.DURATION);
            int columnMimeType = cursor.getColumnIndexOrThrow(Video.Media.MIME_TYPE);
            int columnSize = cursor.getColumnIndexOrThrow(Video.Media.SIZE);
            int index = 0;
            List<LocalMediaInfo> localMediaInfos = new ArrayList<>();
            while (cursor.moveToNext()) {
                String item = cursor.getString(columnData);
                // Rows with an empty path, or whose file no longer exists, are skipped and do not
                // count toward the limit.
                if (!TextUtils.isEmpty(item)
                        && new File(item).exists()) {
                    String mimeType = cursor.getString(columnMimeType);
                    // The filter returns true for MIME types that should be dropped.
                    if (filter != null && filter.filter(mimeType)) {
                        ULog.i(TAG, "Filter mime type:" + mimeType + ", path is " + item);
                        continue;
                    }

                    long modifiedDate = cursor.getLong(columnDateModified);
                    LocalMediaInfo info = new LocalMediaInfo();
                    info._id = cursor.getLong(columnId);
                    info.path = item;
                    info.mMimeType = mimeType;
                    info.modifiedDate = modifiedDate;
                    info.mDuration = cursor.getLong(columnDuration);
                    info.fileSize = cursor.getLong(columnSize);
                    localMediaInfos.add(info);
                    ++index;

                    if (sLastModify < modifiedDate) {
                        sLastModify = modifiedDate;
                    }
                    // index counts only kept rows, so the limit applies after filtering.
                    if (limit > 0 && index >= limit) {
                        break;
                    }
                }
            }
            return localMediaInfos;
        }
        return null;
    }

    /**
     * A positive limit is sent as the limit query parameter on the content URI; otherwise the
     * whole table is queried. The caller owns the returned cursor and must close it.
     */
    private static Cursor queryImages(Context ctx, String clause, String[] args, int limit) {
        Uri uri;
        if (limit > 0) {
            uri = Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                    .appendQueryParameter("limit", String.valueOf(limit))
                    .build();
        } else {
            uri = Images.Media.EXTERNAL_CONTENT_URI;
        }
        return ctx.getContentResolver().query(
                uri,
                columns, clause, args,
                IMAGE_ORDER_BY);
    }

    /**
     * Runs the query with no minimum width (-1), so every existing image that passes the filter is
     * kept. An exception is only logged, leaving the list partly or fully empty.
     */
    private static List<LocalMediaInfo> queryImages(
            Context ctx, String clause, String[] args, int limit, IMediaFilter filter) {
        Cursor cursor = null;
        List<LocalMediaInfo> photoInfos = new ArrayList<LocalMediaInfo>();
        try {
            cursor = queryImages(ctx, clause, args, limit);

            getImageList(cursor, photoInfos, -1, limit, Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN, filter);

        } catch (Exception ex) {
            ULog.d(TAG, ex.getMessage(), ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return photoInfos;
    }

    /**
     * Returns recent images filtered by a minimum side of limitWidth. It throws for a non-positive
     * limit; otherwise it returns a list, which is empty on error.
     */
    public static List<LocalMediaInfo> queryRecentImages(Context ctx, int limitWidth, int limit, IMediaFilter filter) {
        Cursor cursor = null;
        if (limit <= 0) {
            throw new IllegalArgumentException("limit must be great than 0");
        }
        List<LocalMediaInfo> photoInfos = new ArrayList<LocalMediaInfo>();
        boolean isHighVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
        try {
            String whereClause;
            if (isHighVersion) {
                // From API 16 the dimension test runs in SQL: size must be over 0 and width or
                // height at least limitWidth. NULL widths or heights pass, so those rows can be
                // measured from the file later. The closing-parenthesis trick adds GROUP BY on
                // DATA to fold duplicate paths.
                whereClause = Images.Media.SIZE + ">? and ("
                        + Images.Media.WIDTH + ">=? or "
                        + Images.Media.WIDTH + " IS NULL or "
                        + IMAGE_HEIGHT + ">=? or "
                        + IMAGE_HEIGHT + " IS NULL )) GROUP BY (" + Images.Media.DATA;
                cursor = queryImages(ctx, whereClause, new String[]{String.valueOf(0),
                        String.valueOf(limitWidth), String.valueOf(limitWidth)}, limit);
            } else {
                // Older devices have no width column to test, so SQL only drops files of 10000
                // bytes or less. Every row's size is then decoded from the file in getImageList.
                whereClause = MediaStore.Images.Media.SIZE + ">10000 ) GROUP BY (" + Images.Media.DATA;

                // Fetches six times the limit because rows rejected by decoded size are removed
                // afterwards; getImageList still stops at limit kept images.
                int realLimit = limit * 6;
                Uri uri = Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                        .appendQueryParameter("limit", String.valueOf(realLimit))
                        .build();

                cursor = ctx.getContentResolver().query(uri,
                        columns, whereClause, null, IMAGE_ORDER_BY);
            }

            getImageList(cursor, photoInfos, limitWidth, limit, isHighVersion, filter);
        } catch (Exception ex) {
            ULog.d(TAG, ex.getMessage(), ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return photoInfos;
    }

    /**
     * Appends kept images to photoInfos in cursor order. A limitWidth of 0 or less turns off size
     * checks, and a positive limit stops after that many kept images.
     */
    private static void getImageList(Cursor cursor, List<LocalMediaInfo> photoInfos,
                                     int limitWidth, int limit, boolean isHighVersion, IMediaFilter filter) {

        int count = cursor.getCount();
        if (count > 0) {

            int columnData = cursor.getColumnIndexOrThrow(Images.Media.DATA);
            int columnOrientation = cursor.getColumnIndexOrThrow(Images.Media.ORIENTATION);
            int columnDateModified = cursor.getColumnIndexOrThrow(Images.Media.DATE_MODIFIED);
            int columnMimeType = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE);
            int columnSize = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
            // Left at 0 on older devices, where it is never read because the width column is not
            // projected.
            int widthId = 0;
            if (isHighVersion) {
                widthId = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH);
            }

            // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without
            // allocating pixels. The options and the wh array are reused for every row.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            int[] wh = new int[2];
            int index = 0;
            while (cursor.moveToNext()) {
                String item = cursor.getString(columnData);
                if (!TextUtils.isEmpty(item)
                        && new File(item).exists()) {
                    String mimeType = cursor.getString(columnMimeType);
                    if (filter != null && filter.filter(mimeType)) {
                        ULog.i(TAG, "Filter mime type:" + mimeType + ", path is " + item);
                        continue;
                    }
                    long modifiedDate = cursor.getLong(columnDateModified);
                    if (sLastModify < modifiedDate) {
                        sLastModify = modifiedDate;
                    }
                    boolean skip = false;
                    // A stored width of 0 is treated as unknown and sends the row to file
                    // decoding.
                    if (isHighVersion && cursor.getInt(widthId) == 0) {
                        skip = true;
                    }
                    // Decoding runs only when a width limit is set and the width is unknown, which
                    // on older devices is every row. Rows with a known width are kept without a
                    // size check here, because SQL already tested them.
                    if (limitWidth > 0 && (!isHighVersion || skip)) {
                        getWHByPath(item, options, wh);
                        // An image is kept when either side reaches limitWidth: with 210, a
                        // 300x100 image passes and a 200x200 image does not.
                        if ((wh[0] >= limitWidth || wh[1] >= limitWidth)) {
                            LocalMediaInfo info = new LocalMediaInfo();
                            info.path = item;
                            info.modifiedDate = modifiedDate;
                            info.orientation = cursor.getInt(columnOrientation);
                            info.mMimeType = mimeType;
                            info.fileSize = cursor.getLong(columnSize);
                            photoInfos.add(info);
                            ++index;
                        }
                    } else {
                        LocalMediaInfo info = new LocalMediaInfo();
                        info.path = item;
                        info.modifiedDate = cursor.getLong(columnDateModified);
                        info.orientation = cursor.getInt(columnOrientation);
                        info.mMimeType = mimeType;
                        info.fileSize = cursor.getLong(columnSize);
                        photoInfos.add(info);
                        ++index;
                    }
                    // Stops once limit kept images have been collected.
                    if (limit > 0 && index >= limit) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Dimensions up to 65535 fit in 16 bits, so width and height can be packed into one int for
     * the cache.
     */
    private static final int MAX_PHOTO_WIDTH_OF_CACHE = 65535;
    private static final int MAX_PHOTO_HEIGHT_OF_CACHE = 65535;
    /**
     * Static cache from path to packed width and height, filled by getWHByPath and shared by all
     * queries.
     */
    private static Map<String, Integer> pathWHMap = new HashMap<String, Integer>();

    /**
     * Writes width to wh[0] and height to wh[1]. It decodes the file bounds on a cache miss and
     * unpacks the stored value on a hit.
     */
    private static void getWHByPath(String path, BitmapFactory.Options opts, int[] wh) {
        int width, height;
        Integer value = pathWHMap.get(path);
        if (value == null) {
            BitmapFactory.decodeFile(path, opts);
            width = opts.outWidth;
            height = opts.outHeight;

            // Sizes beyond 16 bits are not cached, so they are decoded again on every call.
            if (opts.outWidth <= MAX_PHOTO_WIDTH_OF_CACHE
                    && opts.outHeight <= MAX_PHOTO_HEIGHT_OF_CACHE) {
                // Width goes in the high 16 bits and height in the low 16: 4000x3000 packs to
                // (4000 << 16) | 3000.
                value = (opts.outWidth << 16) & ~(0xFFFF) | opts.outHeight & 0xFFFF;
                pathWHMap.put(path, value);
            }
        } else {
            // Masking after the shift drops sign bits, so a width of 40000, which makes the packed
            // int negative, still reads back as 40000.
            width = (value >> 16) & 0xFFFF;
            height = value & 0xFFFF;
        }
        wh[0] = width;
        wh[1] = height;
    }

    private static void XInAnim(Activity activity) {
        activity.overridePendingTransition(R.anim.activity_new, R.anim.activity_out);
    }

    private static void XOutAnim(Activity activity) {
        activity.overridePendingTransition(R.anim.activity_back, R.anim.activity_finish);
    }

    private static void YInAnim(Activity activity) {
        activity.overridePendingTransition(R.anim.activity_2_enter_in, R.anim.activity_2_enter_out);
    }

    private static void YOutAnim(Activity activity) {
        activity.overridePendingTransition(R.anim.activity_2_back_in, R.anim.activity_2_back_out);
    }

    /**
     * XOrY picks the X or Y animation pair, and InOrOut picks entering versus leaving.
     * overridePendingTransition only takes effect right after startActivity or finish.
     */
    public static void anim(Activity activity, boolean XOrY, boolean InOrOut) {
        if (XOrY) {
            if (InOrOut) {
                XInAnim(activity);
            } else {
                XOutAnim(activity);
            }
        } else {
            if (InOrOut) {
                YInAnim(activity);
            } else {
                YOutAnim(activity);
            }
        }
    }

}
