/*
 * Binds a private copy of the image list to a RecyclerView grid, with one ImageView tile per image
 * and a trailing add tile when isAddShown is true. Every setter that changes what is shown calls
 * notifyDataSetChanged, so the item count and the add tile are worked out again together. Each
 * bind attaches a click listener that reports the tile's image index, or -1 for the add tile, to
 * the single registered listener.
 */
package com.calriria.yjy.fortest;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calriria.yjy.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的九宫格：图片缩略图，后面跟一个添加按钮（还能再选且按钮可见时）。点添加按钮回调位置 -1，
 * 点图片回调图片的下标。
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ViewHolder> {
    /**
     * Reported for the add tile; -1 can never be an image index.
     */
    private static final int POSITION_ADD = -1;

    private Context mContext;
    private List<ImageItem> mImages;
    /**
     * The add tile disappears once the image count reaches this. For example, with a maximum of 9
     * and 9 images, the grid shows 9 tiles and no add tile.
     */
    private int mMaxCount;
    private boolean mAddBtnVisible = true;
    private OnRecyclerViewItemClickListener mListener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Context context, List<ImageItem> images, int maxCount) {
        mContext = context;
        mMaxCount = maxCount;
        setImages(images);
    }

    /**
     * Keeps a copy, because callers go on changing the list they pass.
     */
    public void setImages(List<ImageItem> images) {
        mImages = new ArrayList<>(images);
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        return mImages;
    }

    public void setAddBtnVisible(boolean visible) {
        mAddBtnVisible = visible;
        notifyDataSetChanged();
    }

    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mListener = listener;
    }

    private boolean isAddShown() {
        // For example, 3 images, a maximum of 9 and a visible button give true, so getItemCount is
        // 4 and position 3 is the add tile.
        return mAddBtnVisible && mImages.size() < mMaxCount;
    }

    @Override
    public int getItemCount() {
        return mImages.size() + (isAddShown() ? 1 : 0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fortest_image_picker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the anonymous listener can capture it; it is set anew on every bind, so a
        // recycled holder reports its current position.
        final int clickPosition;
        // Any position at or past the image count is the add tile, because getItemCount adds at
        // most one extra tile.
        if (position < mImages.size()) {
            Glide.with(mContext).load(mImages.get(position).path).into(holder.mImage);
            clickPosition = position;
        } else {
            // A load still running for a recycled tile would overwrite the add icon.
            Glide.clear(holder.mImage);
            holder.mImage.setImageResource(android.R.drawable.ic_input_add);
            clickPosition = POSITION_ADD;
        }
        holder.mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks are ignored.
                if (mListener != null) {
                    mListener.onItemClick(v, clickPosition);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImage;

        ViewHolder(View itemView) {
            super(itemView);
            // The item layout's root view must itself be an ImageView, or this cast throws.
            mImage = (ImageView) itemView;
        }
    }
}
