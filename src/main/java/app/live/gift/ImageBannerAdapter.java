/*
 * Shows a list of image URLs as banner pages. onCreateHolder builds a full-size, centre-cropped
 * ImageView for each page, with rounded corners on Lollipop and later, and onBindView loads the
 * page's URL into it with Glide. ImageHolder only holds that view so binding can reach it.
 */
package app.live.gift;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ImageBannerAdapter
        extends BannerAdapter<String, ImageBannerAdapter.ImageHolder> {
    private final Context context;

    public ImageBannerAdapter(Context context, List<String> imageUrls) {
        super(imageUrls);
        // These null checks run after super has already received the list.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageUrls, "imageUrls");
        this.context = context;
    }


    @Override
    public void onBindView(ImageHolder holder, String data, int position, int size) {

        // A null holder or image view skips the load, leaving whatever the view showed before.
        ImageView imageView = holder != null ? holder.getImageView() : null;
        if (imageView != null) {
            Glide.with(imageView)
                    .load(data)
                    .into(imageView);
        }
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNull(parent);
        Context context = parent.getContext();
        ImageView imageView = new ImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The corner radius of 20 applies only from API 21; older devices show square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            BannerUtils.setBannerRound(imageView, 20f);

        return new ImageHolder(imageView);
    }

    public static final class ImageHolder
            extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ImageHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // The cast needs the holder's view to be an ImageView, which onCreateHolder always
            // supplies.
            this.imageView = (ImageView) view;
        }

        public final ImageView getImageView() {
            return this.imageView;
        }
    }
}
