/*
 * Wraps an inflated group bottom sheet so code can reach its views by this layout's ids. inflate
 * builds the view tree, adds it to the parent only when asked, looks up each id once and hands the
 * views to OnboardingBinding. The getters then read them back from the inherited fields. The root
 * CoordinatorLayout is passed both as root and as parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.OnboardingBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.elrivio.wally.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The views of group_bottom_sheet_layout, under their ids. OnboardingBinding holds them; the
 * arguments come in the same order, the root first and then the ids alphabetically.
 */
public final class GroupBottomSheetLayoutBinding extends OnboardingBinding
{
  /**
   * Does no lookup itself, so any caller other than inflate must pass all seventeen views in this
   * order.
   */
  public GroupBottomSheetLayoutBinding(CoordinatorLayout root, ConstraintLayout addGroupLayout, ImageView personIcon, NestedScrollView sheet, MaterialButton cancelButton, MaterialButton createButton, View skipDivider, TextInputEditText groupEditText, TextInputLayout groupEditTextLayout, ViewPager2 groupTypeViewPager, Guideline bottomGuideLine, Guideline topGuideLine, View bodyDivider2, ConstraintLayout nextLayout, CoordinatorLayout parent, ConstraintLayout parentLayout, LottieAnimationView savingAnimation)
  {
    super(root, addGroupLayout, personIcon, sheet, cancelButton, createButton, skipDivider, groupEditText, groupEditTextLayout, groupTypeViewPager, bottomGuideLine, topGuideLine, bodyDivider2, nextLayout, parent, parentLayout, savingAnimation);
  }

  /**
   * Inflates group_bottom_sheet_layout, whose root is the CoordinatorLayout "parent". The views
   * the sheet never uses are not in the layout and stay null.
   */
  public static GroupBottomSheetLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    // Passing the parent while attachToRoot is false lets the parent's type build the root's
    // layout params without adding the root; adding happens below.
    View v = inflater.inflate(R.layout.group_bottom_sheet_layout, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(v);
    }
    // Each findViewById result is cast to its parameter type here. A view of another class under
    // one of these ids throws ClassCastException, while an id missing from the layout yields null.
    return new GroupBottomSheetLayoutBinding((CoordinatorLayout) v, v.findViewById(R.id.addGroupLayout), null, null, v.findViewById(R.id.cancelButton), v.findViewById(R.id.createButton), null, v.findViewById(R.id.groupEditText), v.findViewById(R.id.groupEditTextLayout), v.findViewById(R.id.groupTypeViewPager), null, null, null, v.findViewById(R.id.nextLayout), (CoordinatorLayout) v, v.findViewById(R.id.parentLayout), v.findViewById(R.id.savingAnimation));
  }

  public CoordinatorLayout getRoot() { return rootView; }
  public ConstraintLayout getAddGroupLayout() { return header; }
  /**
   * The inherited field names follow the base class, not these ids: cancelButton comes back from
   * nextButton and createButton from skipButton.
   */
  public MaterialButton getCancelButton() { return nextButton; }
  public MaterialButton getCreateButton() { return skipButton; }
  public TextInputEditText getGroupEditText() { return passwordInput; }
  public TextInputLayout getGroupEditTextLayout() { return passwordLayout; }
  public ViewPager2 getGroupTypeViewPager() { return pager; }
  public ConstraintLayout getNextLayout() { return bottomBar; }
  public ConstraintLayout getParentLayout() { return contentPanel; }
  public LottieAnimationView getSavingAnimation() { return splash; }
}
