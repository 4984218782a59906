/*
 * Exposes a social row's card, image and title as public fields. inflate and bind hand
 * row_social_item and the default binding component to ViewDataBinding. RowSocialItemBindingImpl
 * passes the found views to the protected constructor.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alletia.mobappi.R;

/**
 * Data binding class for the row_social_item layout; it declares no variables, so it only exposes its
 * views.
 */
public abstract class RowSocialItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView socialCard;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView socialTitle;

  /**
   * The parameter order socialCard, image, socialTitle is the order in which the subclass casts
   * its slots.
   */
  protected RowSocialItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView socialCard,
      ImageView image,
      TextView socialTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.socialCard = socialCard;
    this.image = image;
    this.socialTitle = socialTitle;
  }

  @NonNull
  public static RowSocialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The binding is returned whether or not the row is attached. With attachToRoot false, root
    // only supplies the row's layout params.
    return ViewDataBinding.<RowSocialItemBinding>inflateInternal(inflater, R.layout.row_social_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RowSocialItemBinding bind(@NonNull View view) {
    // The cast expects a view inflated from row_social_item.
    return (RowSocialItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_social_item);
  }
}
