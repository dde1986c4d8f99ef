/*
 * Looks up each view that AddOrEditForksActivity's layout must contain by resource id, casts it to
 * the type of the matching activity field and stores it there. Clickable views also get a
 * debouncing listener that forwards to the activity's single onClick(View) dispatcher. bind must
 * run before the activity touches any of these fields. unbind nulls every field that bind set, so
 * the activity stops holding views after teardown. The text passed with each lookup only names the
 * field, and any handler method, in the error raised when a view is absent or has the wrong type.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.ClearEditText;
import com.calriria.yjy.ui.widget.FullImage;
import com.calriria.yjy.ui.widget.PagerSlidingTabStrip;
import com.calriria.yjy.ui.widget.TitleBar;

/**
 * The bound T extends AddOrEditForksActivity, so the fields are written directly on the target.
 * Those fields therefore cannot be private in the activity.
 */
public class AddOrEditForksActivity$$ViewBinder<T extends AddOrEditForksActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * bind fills the fields in one fixed sequence; a missing or mistyped view stops binding at
     * that point with an exception. The Finder hides whether source is an Activity, a View or a
     * Dialog, so the same code works for each.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused. Each lookup overwrites it, and the following
        // setOnClickListener, if any, applies to the view that was just found.
        View view;
        // findRequiredView fails with an exception naming the field when the source has no view
        // with this id. A layout without it therefore cannot be bound at all.
        view = finder.findRequiredView(source, R.id.tv_forks_type, "field 'mTvForksType'");
        // castView casts to the declared field type, here TextView. A view of another class in the
        // layout produces an error built from the description string.
        target.mTvForksType = finder.castView(view, R.id.tv_forks_type, "field 'mTvForksType'");
        // The description names both the field and 'onClick' because this view receives a listener
        // as well as being stored.
        view = finder.findRequiredView(source, R.id.ll_forks_type, "field 'mLlForksType' and method 'onClick'");
        target.mLlForksType = finder.castView(view, R.id.ll_forks_type, "field 'mLlForksType'");
        // DebouncingOnClickListener ignores further clicks until a re-enable posted to the view's
        // message queue has run. Quick repeated taps on this or any other debounced view therefore
        // reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is passed through so the activity's onClick can choose its
                // action by v.getId().
                target.onClick(view);
            }
        });
        // The activity's onClick sends clicks on this row to selectHealthCareType, which opens the
        // medical type list.
        view = finder.findRequiredView(source, R.id.add_forks_yb_layout, "field 'mAddForksYbLayout' and method 'onClick'");
        target.mAddForksYbLayout = finder.castView(view, R.id.add_forks_yb_layout, "field 'mAddForksYbLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // This container has no listener. The activity only shows or hides it according to its
        // insurance flag.
        view = finder.findRequiredView(source, R.id.ll_insure_layout, "field 'mLlInsureLayout'");
        target.mLlInsureLayout = finder.castView(view, R.id.ll_insure_layout, "field 'mLlInsureLayout'");
        // Clicking the toggle image makes the activity flip its insurance flag and show or hide
        // the layout bound just above.
        view = finder.findRequiredView(source, R.id.iv_insure_toggle, "field 'mIvInsureToggle' and method 'onClick'");
        target.mIvInsureToggle = finder.castView(view, R.id.iv_insure_toggle, "field 'mIvInsureToggle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // A plain field lookup with no listener attached.
        view = finder.findRequiredView(source, R.id.tv_fucking_line, "field 'mTvFuckingLine'");
        target.mTvFuckingLine = finder.castView(view, R.id.tv_fucking_line, "field 'mTvFuckingLine'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
        target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
        // The ID card front image and its caption below both forward to onClick, which handles
        // either id the same way for that photo slot.
        view = finder.findRequiredView(source, R.id.iv_idcard, "field 'mIvIdcard' and method 'onClick'");
        target.mIvIdcard = finder.castView(view, R.id.iv_idcard, "field 'mIvIdcard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_idcard_text, "field 'mTvIdcardText' and method 'onClick'");
        target.mTvIdcardText = finder.castView(view, R.id.tv_idcard_text, "field 'mTvIdcardText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The reverse-side image and its caption are bound as a pair in the same way as the front
        // side.
        view = finder.findRequiredView(source, R.id.iv_idcard_reverse, "field 'mIvIdcardReverse' and method 'onClick'");
        target.mIvIdcardReverse = finder.castView(view, R.id.iv_idcard_reverse, "field 'mIvIdcardReverse'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_idcard_reverse_text, "field 'mTvIdcardReverseText' and method 'onClick'");
        target.mTvIdcardReverseText = finder.castView(view, R.id.tv_idcard_reverse_text, "field 'mTvIdcardReverseText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Stored only, with no click handling.
        view = finder.findRequiredView(source, R.id.tv_hosp_num, "field 'mTvHospNum'");
        target.mTvHospNum = finder.castView(view, R.id.tv_hosp_num, "field 'mTvHospNum'");
        // The member photo image and its caption form one more image and caption pair, both
        // clickable.
        view = finder.findRequiredView(source, R.id.iv_forks_pic, "field 'mIvForksPic' and method 'onClick'");
        target.mIvForksPic = finder.castView(view, R.id.iv_forks_pic, "field 'mIvForksPic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_forks_text, "field 'mTvForksText' and method 'onClick'");
        target.mTvForksText = finder.castView(view, R.id.tv_forks_text, "field 'mTvForksText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The medicare card image and caption complete the four photo slots that onClick maps to
        // picture types.
        view = finder.findRequiredView(source, R.id.iv_medicare_card, "field 'mIvMedicareCard' and method 'onClick'");
        target.mIvMedicareCard = finder.castView(view, R.id.iv_medicare_card, "field 'mIvMedicareCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_medicare_card_text, "field 'mTvMedicareCardText' and method 'onClick'");
        target.mTvMedicareCardText = finder.castView(view, R.id.tv_medicare_card_text, "field 'mTvMedicareCardText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // This text view shows the chosen medical type; the clickable row bound earlier is what
        // opens the chooser.
        view = finder.findRequiredView(source, R.id.add_forks_yb_type, "field 'mAddForksYbType'");
        target.mAddForksYbType = finder.castView(view, R.id.add_forks_yb_type, "field 'mAddForksYbType'");
        // The view with this id is bound here on the activity. The activity's medicare list rows
        // use the same id inside their item layout.
        view = finder.findRequiredView(source, R.id.item_medical_isli, "field 'mItemMedicalIsli'");
        target.mItemMedicalIsli = finder.castView(view, R.id.item_medical_isli, "field 'mItemMedicalIsli'");
        view = finder.findRequiredView(source, R.id.add_forks_medical_cardnum, "field 'mAddForksMedicalCardnum'");
        target.mAddForksMedicalCardnum = finder.castView(view, R.id.add_forks_medical_cardnum, "field 'mAddForksMedicalCardnum'");
        view = finder.findRequiredView(source, R.id.add_persion_otherinfo, "field 'mAddPersionOtherinfo'");
        target.mAddPersionOtherinfo = finder.castView(view, R.id.add_persion_otherinfo, "field 'mAddPersionOtherinfo'");
        view = finder.findRequiredView(source, R.id.add_forks_cardnum, "field 'mAddForksCardnum'");
        target.mAddForksCardnum = finder.castView(view, R.id.add_forks_cardnum, "field 'mAddForksCardnum'");
        // The height text and the height row below both open the same height and weight picker in
        // onClick.
        view = finder.findRequiredView(source, R.id.add_forks_tv_height, "field 'mAddForksTvHeight' and method 'onClick'");
        target.mAddForksTvHeight = finder.castView(view, R.id.add_forks_tv_height, "field 'mAddForksTvHeight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.height_layout, "field 'mHeightLayout' and method 'onClick'");
        target.mHeightLayout = finder.castView(view, R.id.height_layout, "field 'mHeightLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The layout id is the bare name "tv", and the field follows it as mTv.
        view = finder.findRequiredView(source, R.id.tv, "field 'mTv'");
        target.mTv = finder.castView(view, R.id.tv, "field 'mTv'");
        // The weight text and the weight row are bound like the height pair and lead to the same
        // picker.
        view = finder.findRequiredView(source, R.id.add_forks_tv_weight, "field 'mAddForksTvWeight' and method 'onClick'");
        target.mAddForksTvWeight = finder.castView(view, R.id.add_forks_tv_weight, "field 'mAddForksTvWeight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.weight_layout, "field 'mWeightLayout' and method 'onClick'");
        target.mWeightLayout = finder.castView(view, R.id.weight_layout, "field 'mWeightLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.add_forks_score, "field 'mAddForksScore'");
        target.mAddForksScore = finder.castView(view, R.id.add_forks_score, "field 'mAddForksScore'");
        view = finder.findRequiredView(source, R.id.add_forks_score_fen, "field 'mAddForksScoreFen'");
        target.mAddForksScoreFen = finder.castView(view, R.id.add_forks_score_fen, "field 'mAddForksScoreFen'");
        // This text view is both a label and a button. onClick starts the self evaluation from it,
        // and the activity's toggleScore rewrites its text.
        view = finder.findRequiredView(source, R.id.add_forks_change_text, "field 'mAddForksChangeText' and method 'onClick'");
        target.mAddForksChangeText = finder.castView(view, R.id.add_forks_change_text, "field 'mAddForksChangeText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.textView3, "field 'mTextView3'");
        target.mTextView3 = finder.castView(view, R.id.textView3, "field 'mTextView3'");
        // The three radio buttons are stored individually so the activity can check one when
        // prefilling. Their selection is read through the radio group bound after them.
        view = finder.findRequiredView(source, R.id.rb_1, "field 'mRb1'");
        target.mRb1 = finder.castView(view, R.id.rb_1, "field 'mRb1'");
        view = finder.findRequiredView(source, R.id.rb_2, "field 'mRb2'");
        target.mRb2 = finder.castView(view, R.id.rb_2, "field 'mRb2'");
        view = finder.findRequiredView(source, R.id.rb_3, "field 'mRb3'");
        target.mRb3 = finder.castView(view, R.id.rb_3, "field 'mRb3'");
        view = finder.findRequiredView(source, R.id.add_folk_radiogroup, "field 'mAddFolkRadiogroup'");
        target.mAddFolkRadiogroup = finder.castView(view, R.id.add_folk_radiogroup, "field 'mAddFolkRadiogroup'");
        // The PagerSlidingTabStrip is only stored here. Any setup it needs happens elsewhere.
        view = finder.findRequiredView(source, R.id.tab_strip, "field 'mTabStrip'");
        target.mTabStrip = finder.castView(view, R.id.tab_strip, "field 'mTabStrip'");
        view = finder.findRequiredView(source, R.id.textView4, "field 'mTextView4'");
        target.mTextView4 = finder.castView(view, R.id.textView4, "field 'mTextView4'");
        // The description string reads "mAddLanguageContainer" to match the field name, while the
        // id is add_folk_language_container. The activity adds one checkbox per language to this
        // container.
        view = finder.findRequiredView(source, R.id.add_folk_language_container, "field 'mAddLanguageContainer'");
        target.mAddLanguageContainer = finder.castView(view, R.id.add_folk_language_container, "field 'mAddLanguageContainer'");
        view = finder.findRequiredView(source, R.id.add_forks_others, "field 'mAddForksOthers'");
        target.mAddForksOthers = finder.castView(view, R.id.add_forks_others, "field 'mAddForksOthers'");
        view = finder.findRequiredView(source, R.id.otherinfo_layout, "field 'mOtherinfoLayout'");
        target.mOtherinfoLayout = finder.castView(view, R.id.otherinfo_layout, "field 'mOtherinfoLayout'");
        // The confirm button is the only clickable view whose onClick path sends data to the
        // server.
        view = finder.findRequiredView(source, R.id.add_forks_comfirm, "field 'mAddForksComfirm' and method 'onClick'");
        target.mAddForksComfirm = finder.castView(view, R.id.add_forks_comfirm, "field 'mAddForksComfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // For these two fields the ids (edt_forks_name, edt_idcard) differ from the field names.
        // Error messages use the field names.
        view = finder.findRequiredView(source, R.id.edt_forks_name, "field 'mAddForksName'");
        target.mAddForksName = finder.castView(view, R.id.edt_forks_name, "field 'mAddForksName'");
        view = finder.findRequiredView(source, R.id.edt_idcard, "field 'mAddForksIdcardNum'");
        target.mAddForksIdcardNum = finder.castView(view, R.id.edt_idcard, "field 'mAddForksIdcardNum'");
        // The scroll view is the last lookup. The activity scrolls it toward the confirm button
        // when the extra info field is touched.
        view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    }

    /**
     * unbind clears exactly the fields that bind assigned, in the same order. It leaves the click
     * listeners on the views.
     */
    @Override
    public void unbind(T target) {
        // After unbind, any code in the activity that reads these fields sees null. Nothing may
        // use them past this point.
        target.mTvForksType = null;
        target.mLlForksType = null;
        target.mAddForksYbLayout = null;
        target.mLlInsureLayout = null;
        target.mIvInsureToggle = null;
        target.mTvFuckingLine = null;
        target.mTitleBar = null;
        target.mTitleBarRoot1 = null;
        target.mIvIdcard = null;
        target.mTvIdcardText = null;
        target.mIvIdcardReverse = null;
        target.mTvIdcardReverseText = null;
        target.mTvHospNum = null;
        target.mIvForksPic = null;
        target.mTvForksText = null;
        target.mIvMedicareCard = null;
        target.mTvMedicareCardText = null;
        target.mAddForksYbType = null;
        target.mItemMedicalIsli = null;
        target.mAddForksMedicalCardnum = null;
        target.mAddPersionOtherinfo = null;
        target.mAddForksCardnum = null;
        target.mAddForksTvHeight = null;
        target.mHeightLayout = null;
        target.mTv = null;
        target.mAddForksTvWeight = null;
        target.mWeightLayout = null;
        target.mAddForksScore = null;
        target.mAddForksScoreFen = null;
        target.mAddForksChangeText = null;
        target.mTextView3 = null;
        target.mRb1 = null;
        target.mRb2 = null;
        target.mRb3 = null;
        target.mAddFolkRadiogroup = null;
        target.mTabStrip = null;
        target.mTextView4 = null;
        target.mAddLanguageContainer = null;
        target.mAddForksOthers = null;
        target.mOtherinfoLayout = null;
        target.mAddForksComfirm = null;
        target.mAddForksName = null;
        target.mAddForksIdcardNum = null;
        // The scroll view reference is cleared last, matching the order in which bind assigned it.
        target.mScrollView = null;
    }
}
