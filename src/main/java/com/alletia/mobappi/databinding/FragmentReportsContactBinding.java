/*
 * Binds the fragment_reports_contact layout to a typed holder of seventeen views under a
 * ConstraintLayout root: six SEditText fields, four STextView labels, a CardView and six plain
 * Views. inflate always ends in bind, which searches for the views one at a time in alphabetical
 * order of their ids. bind calls the private constructor only when all seventeen are found. The
 * first missing view ends the search and its resource name goes into a NullPointerException, so a
 * layout missing several views reports only the earliest in that order.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alletia.mobappi.R;
import com.alletia.sbaseobjects.views.SEditText;
import com.alletia.sbaseobjects.views.STextView;

public final class FragmentReportsContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * SEditText and STextView come from com.alletia.sbaseobjects.views. The layout must declare
   * these ids with those types, or bind throws ClassCastException on assignment.
   */
  @NonNull
  public final SEditText adreca;

  @NonNull
  public final CardView card;

  @NonNull
  public final SEditText cognom;

  @NonNull
  public final STextView desc;

  @NonNull
  public final SEditText dni;

  @NonNull
  public final SEditText mail;

  @NonNull
  public final SEditText nom;

  /**
   * The six plain View fields are typed only as View, so callers get no widget-specific methods
   * from them.
   */
  @NonNull
  public final View separadorCognom;

  @NonNull
  public final View separadorDni;

  @NonNull
  public final View separadorMail;

  @NonNull
  public final View separadorNom;

  @NonNull
  public final View separadorTelefon;

  @NonNull
  public final View separator;

  @NonNull
  public final STextView stepNumber;

  @NonNull
  public final STextView subtitle;

  @NonNull
  public final SEditText telefon;

  @NonNull
  public final STextView title;

  /**
   * The argument order must match the order in bind's final call. Adjacent arguments of the same
   * type, such as the SEditText fields, could be swapped without a compile error.
   */
  private FragmentReportsContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull SEditText adreca, @NonNull CardView card, @NonNull SEditText cognom,
      @NonNull STextView desc, @NonNull SEditText dni, @NonNull SEditText mail,
      @NonNull SEditText nom, @NonNull View separadorCognom, @NonNull View separadorDni,
      @NonNull View separadorMail, @NonNull View separadorNom, @NonNull View separadorTelefon,
      @NonNull View separator, @NonNull STextView stepNumber, @NonNull STextView subtitle,
      @NonNull SEditText telefon, @NonNull STextView title) {
    this.rootView = rootView;
    this.adreca = adreca;
    this.card = card;
    this.cognom = cognom;
    this.desc = desc;
    this.dni = dni;
    this.mail = mail;
    this.nom = nom;
    this.separadorCognom = separadorCognom;
    this.separadorDni = separadorDni;
    this.separadorMail = separadorMail;
    this.separadorNom = separadorNom;
    this.separadorTelefon = separadorTelefon;
    this.separator = separator;
    this.stepNumber = stepNumber;
    this.subtitle = subtitle;
    this.telefon = telefon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout parameters. Attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_reports_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsContactBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to search for, so a break leaves id naming the failed
    // view. For example, with dni missing, adreca, card, cognom and desc are found first and id
    // holds R.id.dni. The other twelve lookups never run, and the message names dni.
    missingId: {
      id = R.id.adreca;
      SEditText adreca = rootView.findViewById(R.id.adreca);
      if (adreca == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = rootView.findViewById(R.id.card);
      if (card == null) {
        break missingId;
      }

      id = R.id.cognom;
      SEditText cognom = rootView.findViewById(R.id.cognom);
      if (cognom == null) {
        break missingId;
      }

      id = R.id.desc;
      STextView desc = rootView.findViewById(R.id.desc);
      if (desc == null) {
        break missingId;
      }

      id = R.id.dni;
      SEditText dni = rootView.findViewById(R.id.dni);
      if (dni == null) {
        break missingId;
      }

      id = R.id.mail;
      SEditText mail = rootView.findViewById(R.id.mail);
      if (mail == null) {
        break missingId;
      }

      id = R.id.nom;
      SEditText nom = rootView.findViewById(R.id.nom);
      if (nom == null) {
        break missingId;
      }

      id = R.id.separadorCognom;
      View separadorCognom = rootView.findViewById(R.id.separadorCognom);
      if (separadorCognom == null) {
        break missingId;
      }

      id = R.id.separadorDni;
      View separadorDni = rootView.findViewById(R.id.separadorDni);
      if (separadorDni == null) {
        break missingId;
      }

      id = R.id.separadorMail;
      View separadorMail = rootView.findViewById(R.id.separadorMail);
      if (separadorMail == null) {
        break missingId;
      }

      id = R.id.separadorNom;
      View separadorNom = rootView.findViewById(R.id.separadorNom);
      if (separadorNom == null) {
        break missingId;
      }

      id = R.id.separadorTelefon;
      View separadorTelefon = rootView.findViewById(R.id.separadorTelefon);
      if (separadorTelefon == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(R.id.separator);
      if (separator == null) {
        break missingId;
      }

      id = R.id.stepNumber;
      STextView stepNumber = rootView.findViewById(R.id.stepNumber);
      if (stepNumber == null) {
        break missingId;
      }

      id = R.id.subtitle;
      STextView subtitle = rootView.findViewById(R.id.subtitle);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.telefon;
      SEditText telefon = rootView.findViewById(R.id.telefon);
      if (telefon == null) {
        break missingId;
      }

      id = R.id.title;
      STextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root is cast without a check, so a root other than ConstraintLayout throws
      // ClassCastException even when every view was found.
      return new FragmentReportsContactBinding((ConstraintLayout) rootView, adreca, card, cognom,
          desc, dni, mail, nom, separadorCognom, separadorDni, separadorMail, separadorNom,
          separadorTelefon, separator, stepNumber, subtitle, telefon, title);
    }
    // getResourceName converts the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
