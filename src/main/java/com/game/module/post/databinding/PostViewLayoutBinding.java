/*
 * Binds the views of the post_view_layout layout by hand. inflate inflates the layout without
 * attaching it and adds it to the parent itself when asked, then passes the root to bind. bind
 * looks up each child view by id once and keeps the references in final fields for callers to
 * read. The root must be a LinearLayout, since bind casts to it.
 */
package com.game.module.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.game.module.post.R;
import com.game.module.post.view.PostWebView;

// What view binding generates for post_view_layout.xml, written by hand: there is no Gradle.
public final class PostViewLayoutBinding {
  private final LinearLayout rootView;
  public final ConstraintLayout clGameInfo;
  public final ImageView ivGameIcon;
  public final PostWebView postWeb;
  public final TextView tvGameDes;
  public final TextView tvGameName;
  public final TextView tvGameTime;
  public final TextView tvLastEditorTime;
  public final TextView tvPostTime;
  public final TextView tvPostTitle;
  public final View view;

  /**
   * Each findViewById runs once here, and a missing id leaves that field null instead of failing.
   */
  private PostViewLayoutBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.clGameInfo = rootView.findViewById(R.id.clGameInfo);
    this.ivGameIcon = rootView.findViewById(R.id.ivGameIcon);
    this.postWeb = rootView.findViewById(R.id.postWeb);
    this.tvGameDes = rootView.findViewById(R.id.tvGameDes);
    this.tvGameName = rootView.findViewById(R.id.tvGameName);
    this.tvGameTime = rootView.findViewById(R.id.tvGameTime);
    this.tvLastEditorTime = rootView.findViewById(R.id.tvLastEditorTime);
    this.tvPostTime = rootView.findViewById(R.id.tvPostTime);
    this.tvPostTitle = rootView.findViewById(R.id.tvPostTitle);
    this.view = rootView.findViewById(R.id.view);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PostViewLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root rather than the parent, so bind
    // gets the LinearLayout; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.post_view_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PostViewLayoutBinding bind(View rootView) {
    // Throws ClassCastException if the given view is not a LinearLayout.
    return new PostViewLayoutBinding((LinearLayout) rootView);
  }
}
