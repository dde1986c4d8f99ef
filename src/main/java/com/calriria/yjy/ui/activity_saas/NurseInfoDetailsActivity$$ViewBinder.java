/*
 * Fills the nurse details screen's annotated fields from its layout. bind looks up each of the
 * twenty-four views by resource id and casts it into the matching field on the target. unbind sets
 * the same twenty-four fields back to null. Unlike the list screen's binder, no listeners are
 * attached here; it only assigns fields.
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

public class NurseInfoDetailsActivity$$ViewBinder<T extends NurseInfoDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup; each result is consumed by the cast on the next
    // line before it is overwritten.
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field in that error. A layout missing any of these ids therefore fails at bind time rather
    // than later.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    // castView casts to the field's declared type, so an id pointing at a view of another class
    // fails here with the same field name in the message.
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.sv_container, "field 'mSvContainer'");
    target.mSvContainer = finder.castView(view, R.id.sv_container, "field 'mSvContainer'");
    // The head icon field is a CircleImageView, so the view at this id must be that class for the
    // cast below to pass.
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
    view = finder.findRequiredView(source, R.id.tv_work_address, "field 'mTvWorkAddress'");
    target.mTvWorkAddress = finder.castView(view, R.id.tv_work_address, "field 'mTvWorkAddress'");
    view = finder.findRequiredView(source, R.id.tv_good_at_projects, "field 'mTvGoodAtProjects'");
    target.mTvGoodAtProjects = finder.castView(view, R.id.tv_good_at_projects, "field 'mTvGoodAtProjects'");
    view = finder.findRequiredView(source, R.id.iv_certificate_of_practice_icon, "field 'mIvCertificateOfPracticeIcon'");
    target.mIvCertificateOfPracticeIcon = finder.castView(view, R.id.iv_certificate_of_practice_icon, "field 'mIvCertificateOfPracticeIcon'");
    view = finder.findRequiredView(source, R.id.iv_nurse_certificate_icon, "field 'mIvNurseCertificateIcon'");
    target.mIvNurseCertificateIcon = finder.castView(view, R.id.iv_nurse_certificate_icon, "field 'mIvNurseCertificateIcon'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    // The phone row is bound as a container, so the activity can show or hide the whole row and
    // not just its text.
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'mLlPhone'");
    target.mLlPhone = finder.castView(view, R.id.ll_phone, "field 'mLlPhone'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the twenty-four fields assigned in bind. Keep the two lists in step when a
    // view is added or removed.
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
    target.mTvWorkAddress = null;
    target.mTvGoodAtProjects = null;
    target.mIvCertificateOfPracticeIcon = null;
    target.mIvNurseCertificateIcon = null;
    target.mTvPhone = null;
    target.mLlPhone = null;
  }
}
