/*
 * Second abstract AndroidInjector builder for AddExpenseDialog, separate from
 * AddExpenseDialogInjector.
 */
package app.di.module;

import dagger.android.AndroidInjector;
import app.calendar.AddExpenseDialog;

public abstract class GroupListAddExpenseDialogInjector extends AndroidInjector.Builder<AddExpenseDialog> {

}
