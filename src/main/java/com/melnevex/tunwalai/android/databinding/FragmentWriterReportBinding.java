/*
 * Collects the eleven views of a report screen whose ConstraintLayout root holds a book card, a
 * line chart from the MPAndroidChart library and several amount, date and name texts. bind
 * resolves the ten child views one id at a time in a fixed order and passes them, with the cast
 * root, to the constructor. The first id that resolves to null aborts the whole bind with an
 * exception naming that id. No partly filled instance can therefore exist, and every field is
 * non-null once constructed.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentWriterReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewBook;

  /**
   * Typed as LineChart, so the view with id chart in the layout must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final RelativeLayout chartWriterReport;

  @NonNull
  public final AppCompatImageView imageViewBook;

  /**
   * The field type is LinearLayout, so the layout must declare image_view_refresh as a
   * LinearLayout or subclass for bind to succeed.
   */
  @NonNull
  public final LinearLayout imageViewRefresh;

  @NonNull
  public final AppCompatTextView textViewBookDate;

  @NonNull
  public final AppCompatTextView textViewBookName;

  @NonNull
  public final AppCompatTextView textViewChartAmount;

  @NonNull
  public final AppCompatTextView textViewChartAmountMonth;

  @NonNull
  public final AppCompatTextView textViewChartEarning;

  public FragmentWriterReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewBook, @NonNull LineChart chart,
      @NonNull RelativeLayout chartWriterReport, @NonNull AppCompatImageView imageViewBook,
      @NonNull LinearLayout imageViewRefresh, @NonNull AppCompatTextView textViewBookDate,
      @NonNull AppCompatTextView textViewBookName, @NonNull AppCompatTextView textViewChartAmount,
      @NonNull AppCompatTextView textViewChartAmountMonth,
      @NonNull AppCompatTextView textViewChartEarning) {
    this.rootView = rootView;
    this.cardViewBook = cardViewBook;
    this.chart = chart;
    this.chartWriterReport = chartWriterReport;
    this.imageViewBook = imageViewBook;
    this.imageViewRefresh = imageViewRefresh;
    this.textViewBookDate = textViewBookDate;
    this.textViewBookName = textViewBookName;
    this.textViewChartAmount = textViewChartAmount;
    this.textViewChartAmountMonth = textViewChartAmountMonth;
    this.textViewChartEarning = textViewChartEarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup assigns id first and then checks for null, so if, say, chart and
   * text_view_book_name are both absent, the exception reports chart, the earlier one in this
   * order.
   */
  @NonNull
  public static FragmentWriterReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_view_book;
      // findChildViewById is generic, so its result is cast to CardView on assignment; a view of
      // another class with this id throws ClassCastException instead of taking the missing-id
      // path.
      CardView cardViewBook = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBook == null) {
        break missingId;
      }

      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chart_writer_report;
      RelativeLayout chartWriterReport = ViewBindings.findChildViewById(rootView, id);
      if (chartWriterReport == null) {
        break missingId;
      }

      id = R.id.image_view_book;
      AppCompatImageView imageViewBook = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBook == null) {
        break missingId;
      }

      id = R.id.image_view_refresh;
      LinearLayout imageViewRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRefresh == null) {
        break missingId;
      }

      id = R.id.text_view_book_date;
      AppCompatTextView textViewBookDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewBookDate == null) {
        break missingId;
      }

      id = R.id.text_view_book_name;
      AppCompatTextView textViewBookName = ViewBindings.findChildViewById(rootView, id);
      if (textViewBookName == null) {
        break missingId;
      }

      id = R.id.text_view_chart_amount;
      AppCompatTextView textViewChartAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewChartAmount == null) {
        break missingId;
      }

      id = R.id.text_view_chart_amount_month;
      AppCompatTextView textViewChartAmountMonth = ViewBindings.findChildViewById(rootView, id);
      if (textViewChartAmountMonth == null) {
        break missingId;
      }

      id = R.id.text_view_chart_earning;
      AppCompatTextView textViewChartEarning = ViewBindings.findChildViewById(rootView, id);
      if (textViewChartEarning == null) {
        break missingId;
      }

      return new FragmentWriterReportBinding((ConstraintLayout) rootView, cardViewBook, chart,
          chartWriterReport, imageViewBook, imageViewRefresh, textViewBookDate, textViewBookName,
          textViewChartAmount, textViewChartAmountMonth, textViewChartEarning);
    }
    // Reached only through a break; resolves the numeric id to its full resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
