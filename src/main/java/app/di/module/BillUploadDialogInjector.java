/*
 * Abstract dagger-android builder for AndroidInjector instances that inject BillUploadDialog.
 */
package app.di.module;

import dagger.android.AndroidInjector;
import app.calendar.BillUploadDialog;

public abstract class BillUploadDialogInjector extends AndroidInjector.Builder<BillUploadDialog> {

}
