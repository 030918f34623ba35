package app.di.module;

import app.calendar.BillUploadDialog;

/**
 * An empty abstract type that fixes the type argument to BillUploadDialog.
 */
public abstract class ActivityInjector extends o.a.a.a_2<BillUploadDialog> {

}
