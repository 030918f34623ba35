/*
 * Holds final references to an onboarding screen's views: a root CoordinatorLayout, a header, next
 * and skip buttons, a password field with its TextInputLayout, a ViewPager2, a bottom bar, a
 * content panel and a splash animation. All are assigned once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class OnboardingBinding
{
  public final CoordinatorLayout rootView;

  public final ConstraintLayout header;

  public final MaterialButton nextButton;

  public final MaterialButton skipButton;

  public final TextInputEditText passwordInput;

  public final TextInputLayout passwordLayout;

  public final ViewPager2 pager;

  public final ConstraintLayout bottomBar;

  public final ConstraintLayout contentPanel;

  public final LottieAnimationView splash;

  /**
   * nextButton and skipButton share a type, as do header, bottomBar and contentPanel. Only
   * argument order decides which view each of these fields receives.
   */
  public OnboardingBinding(CoordinatorLayout rootView, ConstraintLayout header, ImageView personIcon, NestedScrollView sheet, MaterialButton nextButton, MaterialButton skipButton, View skipDivider, TextInputEditText passwordInput, TextInputLayout passwordLayout, ViewPager2 pager, Guideline bottomGuideLine, Guideline topGuideLine, View bodyDivider2, ConstraintLayout bottomBar, CoordinatorLayout main, ConstraintLayout contentPanel, LottieAnimationView splash)
  {
    this.rootView = rootView;
    this.header = header;
    this.nextButton = nextButton;
    this.skipButton = skipButton;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.pager = pager;
    this.bottomBar = bottomBar;
    this.contentPanel = contentPanel;
    this.splash = splash;
  }
}
