/*
 * Wraps R.layout.beauty_list, whose root is the RecyclerView itself, so bind does no id lookups
 * and just casts the root.
 */
package ui.person;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.live.callgo.R;

/**
 * Direct references to the views of R.layout.beauty_list, whose root is the RecyclerView itself.
 */
public final class BeautyListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private BeautyListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static BeautyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.beauty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautyListBinding bind(@NonNull View rootView) {
    // No lookup touches rootView here, so this explicit check is what makes a null root fail with
    // a named NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other class throws ClassCastException at this cast.
    RecyclerView recyclerView = (RecyclerView) rootView;
    // The same object is passed twice, so getRoot() and recyclerView always refer to one view.
    return new BeautyListBinding(recyclerView, recyclerView);
  }
}
