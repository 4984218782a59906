/*
 * Finds the four child views of a quiz row under a CardView root and keeps them in final fields.
 * Both inflate overloads end in bind. bind looks up each id in turn and stops at the first one
 * that is absent, throwing a NullPointerException that names that id's resource.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alletia.mobappi.R;

/**
 * View binding for row_quiz_item, one row of the quiz list.
 */
public final class RowQuizItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private RowQuizItemBinding(@NonNull CardView rootView, @NonNull TextView description,
      @NonNull ImageView image, @NonNull TextView status, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowQuizItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row is made detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowQuizItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the row itself afterwards, so bind gets the row's
    // own root rather than the parent. With attachToParent true and a null parent, the addView
    // call throws.
    View root = inflater.inflate(R.layout.row_quiz_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowQuizItemBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it names the view that was missing.
    int id;
    // Breaking out of the labelled block skips the return and reaches the throw below. Finding all
    // four views returns from inside the block.
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(R.id.status);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast requires row_quiz_item's root to be a CardView; any other root type throws
      // ClassCastException.
      return new RowQuizItemBinding((CardView) rootView, description, image, status, title);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
