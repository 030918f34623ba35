/*
 * Holds final references to the views of a login form: cancel and save buttons, name and email
 * inputs, an error text, a remember checkbox, a loading indicator, an animation view, images, and
 * the form, details and footer panels. The constructor assigns each field once, and callers then
 * reach the views through these fields.
 */
package app.ui.binding;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public class LoginFormBinding
{
  public final ConstraintLayout rootLayout;

  public final MaterialButton cancelButton;

  public final MaterialButton saveButton;

  public final ImageView avatar;

  public final ConstraintLayout form;

  public final EditText nameInput;

  public final TextView errorText;

  public final ImageView icon;

  public final LinearProgressIndicator loadingIndicator;

  public final ImageView arrow;

  public final ConstraintLayout detailsPanel;

  public final ConstraintLayout footerPanel;

  public final CheckBox rememberCheckbox;

  public final LottieAnimationView animation;

  public final EditText emailInput;

  /**
   * Each field takes the argument of the same name. Swapping two arguments of the same type, such
   * as cancelButton and saveButton or nameInput and emailInput, still compiles but wires the wrong
   * view.
   */
  public LoginFormBinding(ConstraintLayout rootLayout, MaterialButton cancelButton, MaterialButton saveButton, ImageView avatar, ConstraintLayout form, EditText nameInput, TextView errorText, ImageView icon, Guideline headerGuideLine, ConstraintLayout headerSection, LinearProgressIndicator loadingIndicator, ImageView badge, ImageView arrow, ImageView avatarBox, ConstraintLayout detailsPanel, ConstraintLayout footerPanel, CheckBox rememberCheckbox, LottieAnimationView animation, EditText emailInput, TextView title)
  {
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.avatar = avatar;
    this.form = form;
    this.nameInput = nameInput;
    this.errorText = errorText;
    this.icon = icon;
    this.loadingIndicator = loadingIndicator;
    this.arrow = arrow;
    this.detailsPanel = detailsPanel;
    this.footerPanel = footerPanel;
    this.rememberCheckbox = rememberCheckbox;
    this.animation = animation;
    this.emailInput = emailInput;
  }
}
