/*
 * Loads image URLs into ImageViews through Glide. Every public method routes through one private
 * load(), and the only variation is the circular crop used for avatars. A load is skipped when the
 * view or context is null or the context is a destroyed activity.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Loads the backend's image URLs into views with Glide. Avatars are cropped to a circle.
 */
public class ImageLoader {
    private static void load(Context context, String url, ImageView view, boolean circle) {
        // Glide refuses to start a load for a destroyed activity, so such calls return here
        // instead of throwing.
        if (context == null || view == null
                || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            return;
        }
        RequestBuilder<?> request = Glide.with(context).load(url);
        // Only loadAvatar takes this branch; every other loader passes false.
        if (circle) {
            request = request.circleCrop();
        }
        request.into(view);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        load(context, url, view, false);
    }

    public static void loadAvatar(Context context, String url, ImageView view) {
        load(context, url, view, true);
    }

    /**
     * Badges, levels, gifts, photos, icons, backgrounds and effects all load exactly like
     * loadImage, uncropped; they differ only by name.
     */
    public static void loadBadge(Context context, String url, ImageView view) {
        load(context, url, view, false);
    }

    public static void loadLevelImage(Context context, String url, ImageView view) {
        load(context, url, view, false);
    }

    public static void loadGiftImage(Context context, String url, ImageView view) {
        load(context, url, view, false);
    }

    public static void loadPhoto(Context context, String url, ImageView view) {
        load(context, url, view, false);
    }

    public static void loadIcon(Context context, String url, ImageView view) {
        load(context, url, view, false);
    }

    public static void loadBackground(Context context, String url, ImageView view) {
        load(context, url, view, false);
    }

    public static void loadEffect(Context context, String url, ImageView view) {
        load(context, url, view, false);
    }
}
