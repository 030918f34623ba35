/*
 * Abstract dagger-android builder for AndroidInjector instances that inject GroupSheetDialog.
 */
package app.di.module;

import dagger.android.AndroidInjector;
import app.ui.groupsheet.GroupSheetDialog;

public abstract class GroupSheetDialogInjector extends AndroidInjector.Builder<GroupSheetDialog> {

}
