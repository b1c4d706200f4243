/*
 * Binds a layout whose root is itself a WriterNoteReaderView, so rootView and writerNoteView refer
 * to that one view. bind looks up no children; it only rejects a null root and casts it.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.widget.WriterNoteReaderView;

public final class VhWriterNoteBubbleBinding implements ViewBinding {
  @NonNull
  public final WriterNoteReaderView rootView;

  @NonNull
  public final WriterNoteReaderView writerNoteView;

  public VhWriterNoteBubbleBinding(@NonNull WriterNoteReaderView rootView,
      @NonNull WriterNoteReaderView writerNoteView) {
    this.rootView = rootView;
    this.writerNoteView = writerNoteView;
  }

  @Override
  @NonNull
  public WriterNoteReaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhWriterNoteBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation so bind receives the note view rather than the parent.
    View root = inflater.inflate(R.layout.vh_writer_note_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhWriterNoteBubbleBinding bind(@NonNull View rootView) {
    // This explicit check throws a NullPointerException with the message rootView before the cast
    // is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    WriterNoteReaderView writerNoteView = (WriterNoteReaderView) rootView;

    return new VhWriterNoteBubbleBinding((WriterNoteReaderView) rootView, writerNoteView);
  }
}
