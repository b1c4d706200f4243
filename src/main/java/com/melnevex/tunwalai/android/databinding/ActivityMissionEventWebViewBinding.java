/*
 * Binds activity_mission_event_web_view, exposing a WebView with id webview_mission_event under a
 * ConstraintLayout root. Both inflate overloads pass the new root to bind. bind finds the WebView
 * and builds the holder, or throws when the id is absent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.dev.ezy.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityMissionEventWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webviewMissionEvent;

  private ActivityMissionEventWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView webviewMissionEvent) {
    this.rootView = rootView;
    this.webviewMissionEvent = webviewMissionEvent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMissionEventWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMissionEventWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the result is the layout root. Attaching happens afterwards,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_mission_event_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMissionEventWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webview_mission_event;
      // The generic lookup casts the found view to WebView. A view of another class under this id
      // throws ClassCastException on assignment instead of reaching the null check.
      WebView webviewMissionEvent = ViewBindings.findChildViewById(rootView, id);
      if (webviewMissionEvent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityMissionEventWebViewBinding((ConstraintLayout) rootView,
          webviewMissionEvent);
    }
    // Only reached through the break, with id equal to R.id.webview_mission_event, so the message
    // always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
