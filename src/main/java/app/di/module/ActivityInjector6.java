package app.di.module;

import app.calendar.AddExpenseDialog;

/**
 * An empty abstract type that fixes the type argument to AddExpenseDialog.
 */
public abstract class ActivityInjector6 extends o.a.a.a_2<AddExpenseDialog> {

}
