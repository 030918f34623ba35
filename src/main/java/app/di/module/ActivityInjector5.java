package app.di.module;

import app.ui.groupsheet.GroupSheetDialog;

/**
 * An empty abstract type that fixes the type argument to GroupSheetDialog.
 */
public abstract class ActivityInjector5 extends o.a.a.a_2<GroupSheetDialog> {

}
