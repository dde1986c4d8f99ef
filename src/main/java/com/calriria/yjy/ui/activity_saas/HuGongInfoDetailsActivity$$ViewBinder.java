/*
 * Copies each view of the detail screen layout into the matching field of the activity by resource
 * id, and clears those fields again. bind looks up every id in source through the ButterKnife
 * Finder and casts it to the field's declared type, so a missing id or a wrong view type fails
 * right at bind time rather than later at first use. unbind sets to null exactly the 21 fields
 * that bind filled, so both methods must be kept in step when a view is added or removed.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Bounding T by the activity type lets this binder write the activity's package-private fields
 * directly, so those fields must not become private.
 */
public class HuGongInfoDetailsActivity$$ViewBinder<T extends HuGongInfoDetailsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each found view is moved into its field at once.
    View view;
    // findRequiredView throws when the id is absent; the quoted text names the field in that error
    // message.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    // castView's generic return type is inferred from the assigned field, so here the view is cast
    // to TitleBar.
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.sv_container, "field 'mSvContainer'");
    target.mSvContainer = finder.castView(view, R.id.sv_container, "field 'mSvContainer'");
    view = finder.findRequiredView(source, R.id.cv_head_icon, "field 'mCvHeadIcon'");
    target.mCvHeadIcon = finder.castView(view, R.id.cv_head_icon, "field 'mCvHeadIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_is_to_examine, "field 'mTvIsToExamine'");
    target.mTvIsToExamine = finder.castView(view, R.id.tv_is_to_examine, "field 'mTvIsToExamine'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
    target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'mTvAge'");
    target.mTvAge = finder.castView(view, R.id.tv_age, "field 'mTvAge'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
    // The five image views are bound one by one and none is optional, so the layout must contain
    // all five ids.
    view = finder.findRequiredView(source, R.id.iv_one, "field 'mIvOne'");
    target.mIvOne = finder.castView(view, R.id.iv_one, "field 'mIvOne'");
    view = finder.findRequiredView(source, R.id.iv_two, "field 'mIvTwo'");
    target.mIvTwo = finder.castView(view, R.id.iv_two, "field 'mIvTwo'");
    view = finder.findRequiredView(source, R.id.iv_three, "field 'mIvThree'");
    target.mIvThree = finder.castView(view, R.id.iv_three, "field 'mIvThree'");
    view = finder.findRequiredView(source, R.id.iv_four, "field 'mIvFour'");
    target.mIvFour = finder.castView(view, R.id.iv_four, "field 'mIvFour'");
    view = finder.findRequiredView(source, R.id.iv_five, "field 'mIvFive'");
    target.mIvFive = finder.castView(view, R.id.iv_five, "field 'mIvFive'");
    view = finder.findRequiredView(source, R.id.tv_mark, "field 'mTvMark'");
    target.mTvMark = finder.castView(view, R.id.tv_mark, "field 'mTvMark'");
    view = finder.findRequiredView(source, R.id.tv_service_provider, "field 'mTvServiceProvider'");
    target.mTvServiceProvider = finder.castView(view, R.id.tv_service_provider, "field 'mTvServiceProvider'");
    view = finder.findRequiredView(source, R.id.tv_job_number, "field 'mTvJobNumber'");
    target.mTvJobNumber = finder.castView(view, R.id.tv_job_number, "field 'mTvJobNumber'");
    view = finder.findRequiredView(source, R.id.tv_work_experience, "field 'mTvWorkExperience'");
    target.mTvWorkExperience = finder.castView(view, R.id.tv_work_experience, "field 'mTvWorkExperience'");
    view = finder.findRequiredView(source, R.id.tv_language, "field 'mTvLanguage'");
    target.mTvLanguage = finder.castView(view, R.id.tv_language, "field 'mTvLanguage'");
    view = finder.findRequiredView(source, R.id.tv_good_at_projects, "field 'mTvGoodAtProjects'");
    target.mTvGoodAtProjects = finder.castView(view, R.id.tv_good_at_projects, "field 'mTvGoodAtProjects'");
    // The phone views are required here even though the activity makes the phone row visible only
    // in some builds.
    view = finder.findRequiredView(source, R.id.phone_number, "field 'mPhoneNumber'");
    target.mPhoneNumber = finder.castView(view, R.id.phone_number, "field 'mPhoneNumber'");
    view = finder.findRequiredView(source, R.id.ll_phone_layout, "field 'mLlPhoneLayout'");
    target.mLlPhoneLayout = finder.castView(view, R.id.ll_phone_layout, "field 'mLlPhoneLayout'");
  }

  @Override
  public void unbind(T target) {
    // After these assignments any late callback that touches a bound field would hit a null
    // reference.
    target.mTitleBar = null;
    target.mSvContainer = null;
    target.mCvHeadIcon = null;
    target.mTvName = null;
    target.mTvIsToExamine = null;
    target.mTvSex = null;
    target.mTvAge = null;
    target.mTvLocation = null;
    target.mIvOne = null;
    target.mIvTwo = null;
    target.mIvThree = null;
    target.mIvFour = null;
    target.mIvFive = null;
    target.mTvMark = null;
    target.mTvServiceProvider = null;
    target.mTvJobNumber = null;
    target.mTvWorkExperience = null;
    target.mTvLanguage = null;
    target.mTvGoodAtProjects = null;
    target.mPhoneNumber = null;
    target.mLlPhoneLayout = null;
  }
}
