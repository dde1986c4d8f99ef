/*
 * Turns plain text into a SpannableStringBuilder with coloured, clickable ranges for each link
 * type enabled in a bit mask, and shows that result instead of the given text. Every setText call
 * goes through setLink. setLink first swaps <ZZA ...>text</ZZA> tags for their text in spannableZ,
 * then runs one regular expression per enabled type over the rewritten string. getMactherList
 * fills the shared list, starts and ends fields with each match and its offsets, and each caller
 * reads them at once, before the next call replaces them. A click goes to the matching listener
 * field, and some types fall back to JumpUtil; when no range was linked, a tap anywhere reports
 * position to the other-click listener.
 */
package com.calriria.yjy.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.calriria.yjy.R;
import com.calriria.yjy.datas.TextInfo;
import com.calriria.yjy.utils.Global;
import com.calriria.yjy.utils.JumpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 自动识别超文本浏览器,邮箱，title，电话，search，@用户
 */
public class LinkTextView extends EmojiconTextView {

  /**
   * Each type is its own bit, so types combine with |: HTTP_URLS | PHONT_URLS gives 0x0003 and
   * enables both.
   */
  public static final int HTTP_URLS = 0x0001;
  public static final int PHONT_URLS = 0x0002;
  public static final int USER_URLS = 0x0004;
  public static final int TITLE_URLS = 0x0008;
  public static final int SEARCH_URLS = 0x0010;
  public static final int EMAIL_URLS = 0x0020;
  public static final int AGREEMENT_URLS = 0x0040;

  public static final int ZHUAZHUA_URLS = 0x0080;

  /**
   * Bits of the types setLink recognises; the mask is read on each setText.
   */
  private int mAutoLinkMask;

  private Context mContext;

  /**
   * These colours are static, so a change applies to every LinkTextView whose text is set
   * afterwards; each type's colour starts as this value.
   */
  public static int defult_color = Color.parseColor("#333333");

  public static int http_color = defult_color;
  public static int phone_color = defult_color;
  public static int user_color = defult_color;
  public static int title_color = defult_color;
  public static int search_color = defult_color;
  public static int email_color = defult_color;
  public static int agreement_color = defult_color;

  public static int zhuazhua_color = defult_color;

  public static String http_regular = "((http://|https://){1}[\\w\\.\\?\\&\\%\\=\\-/:]+)";

  /**
   * Either 1 followed by ten digits, or an optional +country code and area-code part ending in an
   * optional '-', then seven or eight digits.
   */
  public static String phone_regular =
      "1([\\d]{10})|((\\+[0-9]{2,4})?\\(?[0-9]+\\)?-?)?[0-9]{7,8}";

  public static String email_regular =
      "([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)";

  /**
   * One to ten characters of any kind, line breaks included, between two '#'.
   */
  public static String title_regular = "#[\\s\\S]{1,10}#";

  public static String user_regular = "@[\\s\\S]{1,10}";

  public static String agreement_regular = "(用户服务协议){1}";

  /**
   * Matches from a "<ZZA" to the nearest "</ZZA>" on the same line, because ".*?" is lazy and does
   * not cross line breaks. Several tags on one line form separate matches.
   */
  public static String text_regular = "(?=<ZZA).*?(?<=</ZZA>)";

  public LinkTextView(Context context) {
    super(context);
    mContext = context;
    init(context, null);
  }

  public LinkTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    init(context, attrs);
  }

  public LinkTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    mContext = context;
    init(context, attrs);
  }

  /**
   * Results of the latest getMactherList call: matched strings and their start and end offsets at
   * the same indices.
   */
  List<String> list = null;
  List<Integer> starts = null;
  List<Integer> ends = null;

  /**
   * Set to true once any range gets a ClickableSpan during setLink; it decides whether the whole
   * text gets the other-click span.
   */
  boolean isClick = false;

  /**
   * Passed unchanged to onOtherClick; nothing in this class sets it.
   */
  public int position;

  /** 网址点击 **/
  public onLinkHttpClickListener mHttpListener;

  /** 电话点击 **/
  public onLinkPhoneClickListener mPhoneListener;

  /** 邮件点击 **/
  public onLinkEmailClickListener mEmailListener;

  /** 标题点击 **/
  public onLinkTitleClickListener mTitleListener;

  /** 用户点击 **/
  public onLinkUserClickListener mUserListener;

  /** 《用户服务协议》点击 **/
  public onLinkAgreementClickListener mAgreementListener;

  public interface onLinkHttpClickListener {
    public void onClick(String s);
  }

  public void setOnLinkHttpClickListener(onLinkHttpClickListener l) {
    this.mHttpListener = l;
  }

  public interface onLinkPhoneClickListener {
    public void onClick(String phone);
  }

  public void setOnLinkPhoneClickListener(onLinkPhoneClickListener l) {
    this.mPhoneListener = l;
  }

  public interface onLinkEmailClickListener {
    public void onClick(String email);
  }

  public void setOnLinkEmailClickListener(onLinkEmailClickListener l) {
    this.mEmailListener = l;
  }

  public interface onLinkTitleClickListener {
    public void onClick(String title);
  }

  public void setOnLinkTitleClickListener(onLinkTitleClickListener l) {
    this.mTitleListener = l;
  }

  public interface onLinkUserClickListener {
    public void onClick(String user);
  }

  public void setOnLinkUserClickListener(onLinkUserClickListener l) {
    this.mUserListener = l;
  }

  public interface onLinkAgreementClickListener {
    public void onClick(String agreement);
  }

  public void setOnLinkAgreementClickListener(onLinkAgreementClickListener l) {
    this.mAgreementListener = l;
  }

  /** 富文本点击 **/
  public onLinkTextClickListener mTextListener;

  public interface onLinkTextClickListener {
    public void onClick(String text, String url);
  }

  public void setOnLinkTextClickListener(onLinkTextClickListener l) {
    this.mTextListener = l;
  }

  /** 点击文本 **/
  public onLinkOtherClickListener mOtherListener;

  public interface onLinkOtherClickListener {
    public void onOtherClick(int position);
  }

  public void setOnLinkOtherClickListener(onLinkOtherClickListener l) {
    this.mOtherListener = l;
  }

  /**
   * With attributes, the mask is the first integer of the AutoLink styleable, default 0; without
   * them it is 0 times the density, which is 0, so no type is linked until setAutoLink.
   */
  public void init(Context context, AttributeSet attrs) {
    if (attrs != null) {
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoLink);
      mAutoLinkMask = a.getInteger(0, 0);
    } else {
      final float scale = context.getResources().getDisplayMetrics().density;
      mAutoLinkMask = (int) (0 * scale);
    }
  }

  /**
   * Sets the mask of link types to recognise.
   */
  public void setAutoLink(int mask) {
    // The current text is not parsed again; the new mask applies on the next setText.
    mAutoLinkMask = mask;
  }

  @Override
  public void setText(CharSequence text, TextView.BufferType type) {
    // Only the characters are kept: spans already in text are lost through toString, and setLink
    // builds new ones.
    super.setText(setLink(text == null ? null : text.toString()), type);
  }

  public SpannableStringBuilder setLink(String v) {
    // Reset first, so a flag left over from earlier text cannot suppress the whole-text span.
    isClick = false;
    if (TextUtils.isEmpty(v)) {
      // Empty or null text gets no span at all, not even the other-click one.
      return new SpannableStringBuilder().append("");
    }
    SpannableStringBuilder spannable = new SpannableStringBuilder(v);

    nums = new ArrayList<Integer>();
    // Tags are resolved before the other types because they change the text; v then holds the
    // tag-free string, so the offsets that later matches find agree with the rebuilt spannable.
    if ((mAutoLinkMask & ZHUAZHUA_URLS) != 0) {
      spannable = spannableZ(v, spannable);
      v = spannable.toString();
    }

    // Types are applied in this order and each match gets its own spans, so ranges of different
    // types can overlap, such as digits inside a URL also matched as a phone number.
    if ((mAutoLinkMask & HTTP_URLS) != 0) {
      ForegroundColorSpan span = new ForegroundColorSpan(http_color);
      spannable(HTTP_URLS, v, spannable, http_regular, span);
    }
    if ((mAutoLinkMask & PHONT_URLS) != 0) {
      ForegroundColorSpan span = new ForegroundColorSpan(phone_color);
      spannable(PHONT_URLS, v, spannable, phone_regular, span);
    }
    if ((mAutoLinkMask & EMAIL_URLS) != 0) {
      ForegroundColorSpan span = new ForegroundColorSpan(email_color);
      spannable(EMAIL_URLS, v, spannable, email_regular, span);
    }
    if ((mAutoLinkMask & TITLE_URLS) != 0) {
      ForegroundColorSpan span = new ForegroundColorSpan(title_color);
      spannable(TITLE_URLS, v, spannable, title_regular, span);
    }
    if ((mAutoLinkMask & USER_URLS) != 0) {
      ForegroundColorSpan span = new ForegroundColorSpan(user_color);
      spannable(USER_URLS, v, spannable, user_regular, span);
    }
    if ((mAutoLinkMask & AGREEMENT_URLS) != 0) {
      ForegroundColorSpan span = new ForegroundColorSpan(agreement_color);
      spannable(AGREEMENT_URLS, v, spannable, agreement_regular, span);
    }
    // When nothing above was linked, one span over the full text sends any tap to the other-click
    // listener.
    if (!isClick) { // 整体文本的相应点击事件
      spannable.setSpan(linkOtherClick(), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    return spannable;
  }

  public SpannableStringBuilder spannableZ(String v, SpannableStringBuilder spannable) {

    // Fills list, starts and ends with each whole tag and its offsets in v.
    Pattern zhuazhua = Pattern.compile(text_regular);
    getMactherList(v, zhuazhua);


    String s = v;
    StringBuffer sb = new StringBuffer(s);
    int x = 0;

    List<TextInfo> textinfos = new ArrayList<TextInfo>();
    List<Integer> textStarts = new ArrayList<Integer>();

    for (int i = 0; i < list.size(); i++) {
      TextInfo ti = new TextInfo();

      // A tag without a color falls back to zhuazhua_color written as eight ARGB hex digits: the
      // default 0xFF333333 becomes "#FF333333", which Color.parseColor accepts.
      ti.color = math(list.get(i), "ZZA", "color");
      if (TextUtils.isEmpty(ti.color)) {
        ti.color = String.format("#%08X", zhuazhua_color);
      }

      ti.url = math(list.get(i), "ZZA", "href");

      ti.text = mathText(list.get(i));
      // Each tag is swapped for its text, and the cut points are shifted back by x, the length
      // all earlier tags lost. Example: a tag at 5..40 (35 chars) with text "here" (4 chars) moves
      // the following text left by 31, so the next tag is cut at its start minus 31.
      sb.replace(starts.get(i) - x, ends.get(i) - x, ti.text);
      textStarts.add(starts.get(i) - x);
      x += (ends.get(i) - starts.get(i)) - ti.text.length();
      textinfos.add(ti);
    }


    s = sb.toString();

    // A new builder over the tag-free text replaces the one setLink passed in, which still held
    // the raw tags.
    SpannableStringBuilder spannable_z = new SpannableStringBuilder(s);

    // Only the tagged place gets the link, not other occurrences of the same text.
    for (int i = 0; i < textinfos.size(); i++) {
      TextInfo ti = textinfos.get(i);
      int start = textStarts.get(i);
      int end = start + ti.text.length();
      isClick = true;
      // Each link gets a ClickableSpan and a ForegroundColorSpan, both in the tag's colour.
      spannable_z.setSpan(textClick(ti.text, ti.url, ti.color), start, end,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannable_z.setSpan(new ForegroundColorSpan(Color.parseColor(ti.color)), start, end,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    return spannable_z;
  }

  public String math(String v, String element, String attr) {
    // Finds attr inside the first <element ...> tag, where it may also be the last attribute
    // before the closing '>'. Returns "" when it is not found, and an empty color makes
    // Color.parseColor throw.
    String reg = "<" + element + "[^<>]*?\\s" + attr + "=['\"]?(.*?)['\"]?(\\s[^<>]*)?>";
    Pattern attrMatether = Pattern.compile(reg);
    Matcher mather = attrMatether.matcher(v);
    if (mather.find()) {
      return mather.group(1);
    }
    return "";
  }

  public String mathText(String v) {
    // The text starts right after the first '>' in v and runs greedily to the last </ZZA>: for
    // <ZZA href="u">here</ZZA> it is "here". A '>' inside an attribute value would make it start
    // after that '>' instead.
    Pattern text = Pattern.compile("(?<=>).*(?=</ZZA>)");
    Matcher mather = text.matcher(v);
    if (mather.find()) {
      return mather.group();
    }
    return "";
  }


  private List<Integer> nums = null;


  private List<Integer> textNums = null;


  /**
   * Gives each match of reg in v a ClickableSpan of type i and a new ForegroundColorSpan with
   * span's colour; a fresh span is built per range because setting the same span object again
   * moves it rather than adding it.
   */
  public void spannable(int i, String v, SpannableStringBuilder spannable, String reg,
      ForegroundColorSpan span) {
    Pattern pattern = Pattern.compile(reg);
    getMactherList(v, pattern);
    if (list.size() > 0) {
      for (int n = 0; n < starts.size(); n++) {
        isClick = true;
        spannable.setSpan(linkClick(i, list.get(n)), starts.get(n), ends.get(n),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(span.getForegroundColor()), starts.get(n),
            ends.get(n), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
  }

  /**
   * Discards the previous results and fills list, starts and ends again; offsets are looked up
   * with indexOf rather than taken from the matcher.
   */
  public void getMactherList(String v, Pattern pattern) {
    if (null != pattern) {
      final Matcher matcher = pattern.matcher(v);
      list = new LinkedList<String>();
      starts = new ArrayList<Integer>();
      ends = new ArrayList<Integer>();
      while (matcher.find()) {
        if (!list.contains(matcher.group())) {
          // A string seen for the first time is placed at its first occurrence in v.
          int start = v.indexOf(matcher.group());
          if (start != -1) {
            starts.add(start);
            ends.add(start + matcher.group().length());
          }
        } else {
          // For a repeated string, the search starts at the end offset of the first earlier entry
          // with the same text. Example: matching "a" in "a-b-a", the second match searches from
          // offset 1 and lands at 4.
          int num = 0;
          try {
            for (int i = 0; i < list.size(); i++) {
              if (list.get(i).equals(matcher.group())) {
                num = ends.get(i);
                break;
              }
            }
          } catch (Exception e) {
          }

          int start = v.indexOf(matcher.group(), num);
          if (start != -1) {
            starts.add(start);
            ends.add(start + matcher.group().length());
          }
        }
        // Added after the offset lookup, so the contains check above sees only earlier matches.
        list.add(matcher.group());
      }
    }
  }

  public ClickableSpan textClick(final String value, final String url, final String color) {
    return new ClickableSpan() {
      public void onClick(View v) {
        try {
          // The href is URL-decoded as UTF-8 first, so "%20" reaches the listener as a space.
          // Without a text listener, mContext must be an Activity, or the cast throws
          // ClassCastException.
          String name = URLDecoder.decode(url, "utf-8");
          if (mTextListener != null) {
            mTextListener.onClick(value, name);
          } else {
            JumpUtil.jumpLinkProxyActivity((Activity) mContext, name, value);
          }
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void updateDrawState(TextPaint textPaint) {
        // The tag's colour is set on the paint directly, with the underline turned off.
        textPaint.setColor(Color.parseColor(color));
        textPaint.setUnderlineText(false);
      }
    };
  }

  public ClickableSpan linkOtherClick() {
    return new ClickableSpan() {
      public void onClick(View v) {
        if (mOtherListener != null) {
          mOtherListener.onOtherClick(position);
        }
      }

      @Override
      public void updateDrawState(TextPaint textPaint) {
        // The whole-text span paints with #333333 and no underline, whatever the view's own text
        // colour.
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setUnderlineText(false);
      }
    };
  }

  /**
   * type is one of the mask constants, passed by spannable as its first argument.
   */
  public ClickableSpan linkClick(final int type, final String value) {
    return new ClickableSpan() {
      public void onClick(View v) {
        switch (type) {
          case SEARCH_URLS:
            if (mSearchListener != null) {
              mSearchListener.onClick(value);
            }
            break;
          case HTTP_URLS:
            if (mHttpListener != null) {
              mHttpListener.onClick(value);
            } else {
              // Without an http listener, the URL opens through JumpUtil.jumpCommonBrowser.
              JumpUtil.jumpCommonBrowser(mContext, value);
            }
            break;
          case PHONT_URLS:
            if (mPhoneListener != null) {
              mPhoneListener.onClick(value);
            }
            break;
          case EMAIL_URLS:
            if (mEmailListener != null) {
              mEmailListener.onClick(value);
            }
            break;
          case TITLE_URLS:
            if (mTitleListener != null) {
              mTitleListener.onClick(value);
            }
            break;
          case USER_URLS:
            if (mUserListener != null) {
              mUserListener.onClick(value);
            }
            break;
          case AGREEMENT_URLS:
            if (mAgreementListener != null) {
              mAgreementListener.onClick(value);
            }
            // The agreement address from Global opens after the listener runs, whether or not a
            // listener is set.
            JumpUtil.jumpCommonBrowser(mContext, Global.getAgreement());
            break;
          default:
            break;
        }
      }

      @Override
      public void updateDrawState(TextPaint textPaint) {
        // The colour comes from the ForegroundColorSpan on the same range; this only removes the
        // underline.
        textPaint.setUnderlineText(false);
      }
    };
  }

  public onLinkSearchClickListener mSearchListener;

  /** 搜索点击 **/
  public interface onLinkSearchClickListener {
    public void onClick(String search);
  }
}
