// Stand-in for SpinnerDatePickerDialogBuilder of the SpinnerDatePicker library
// (com.tsongkha.spinnerdatepicker), which no registry here serves: builds a dialog holding the
// framework DatePicker in spinner mode, kept between the min and max dates, that hands the picked
// date (month counted from 0) to the callback on OK.
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.DatePicker;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Returns a plain AlertDialog around the framework DatePicker, where the library builds its own
 * DatePickerDialog around its own picker; the chained setters only store settings, which build
 * alone reads.
 */
public class SpinnerDatePickerDialogBuilder {
    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private Context context;
    private OnDateSetListener callback;
    private boolean showTitle = true;
    private boolean showDaySpinner = true;
    private int dialogTheme;
    private int spinnerTheme;
    private Calendar defaultDate = new GregorianCalendar(1980, 0, 1);
    private Calendar minDate = new GregorianCalendar(1900, 0, 1);
    private Calendar maxDate = new GregorianCalendar(2100, 0, 1);

    public SpinnerDatePickerDialogBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public SpinnerDatePickerDialogBuilder callback(OnDateSetListener callback) {
        this.callback = callback;
        return this;
    }

    public SpinnerDatePickerDialogBuilder showTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public SpinnerDatePickerDialogBuilder showDaySpinner(boolean showDaySpinner) {
        this.showDaySpinner = showDaySpinner;
        return this;
    }

    public SpinnerDatePickerDialogBuilder dialogTheme(int dialogTheme) {
        this.dialogTheme = dialogTheme;
        return this;
    }

    public SpinnerDatePickerDialogBuilder spinnerTheme(int spinnerTheme) {
        this.spinnerTheme = spinnerTheme;
        return this;
    }

    public SpinnerDatePickerDialogBuilder defaultDate(int year, int monthOfYear, int dayOfMonth) {
        defaultDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        return this;
    }

    public SpinnerDatePickerDialogBuilder minDate(int year, int monthOfYear, int dayOfMonth) {
        minDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        return this;
    }

    public SpinnerDatePickerDialogBuilder maxDate(int year, int monthOfYear, int dayOfMonth) {
        maxDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        return this;
    }

    public AlertDialog build() {
        Context pickerContext = spinnerTheme == 0 ? context : new ContextThemeWrapper(context, spinnerTheme);
        // No style attribute and the plain framework style: the picker takes its default, spinner
        // mode.
        final DatePicker picker = new DatePicker(pickerContext, null, 0, android.R.style.Widget_DatePicker);
        picker.setCalendarViewShown(false);
        picker.setSpinnersShown(true);
        picker.setMinDate(minDate.getTimeInMillis());
        picker.setMaxDate(maxDate.getTimeInMillis());
        if (!showDaySpinner) {
            // The day spinner is found by the framework's internal "day" id; if that id or view is
            // missing, it stays shown, while the library hides it in its own layout.
            View day = picker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
            if (day != null) day.setVisibility(View.GONE);
        }
        final AlertDialog dialog = new AlertDialog.Builder(context, dialogTheme)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    picker.clearFocus();
                    if (callback != null) {
                        callback.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        picker.init(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH),
                defaultDate.get(Calendar.DAY_OF_MONTH), (view, year, month, day) -> {
                    if (showTitle) dialog.setTitle(formatDate(year, month, day));
                });
        if (showTitle) dialog.setTitle(formatDate(picker.getYear(), picker.getMonth(), picker.getDayOfMonth()));
        return dialog;
    }

    private static String formatDate(int year, int monthOfYear, int dayOfMonth) {
        return DateFormat.getDateInstance(DateFormat.LONG).format(new GregorianCalendar(year, monthOfYear, dayOfMonth).getTime());
    }
}
