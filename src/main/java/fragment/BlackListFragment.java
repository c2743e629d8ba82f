/*
 * Subclasses UserListFragment and supplies the blocked-list path. When given colour arguments, it
 * also sets the row colours and background before the base class sets up its view.
 */
package fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.live.callgo.R;

/**
 * The users the signed-in user blocked, shown in the black list sheet: names in one colour and IDs
 * in another, on the sheet's dark background.
 */
public class BlackListFragment extends UserListFragment {
    private static final String NAME_COLOR = "name_color";
    private static final String ID_COLOR = "id_color";

    /**
     * Used when the framework recreates the fragment; the colours then come back from the saved
     * arguments.
     */
    public BlackListFragment() {
    }

    public BlackListFragment(@ColorRes int nameColor, @ColorRes int idColor) {
        Bundle args = new Bundle();
        args.putInt(NAME_COLOR, nameColor);
        args.putInt(ID_COLOR, idColor);
        setArguments(args);
    }

    @Override
    protected String path() {
        return "/Userinfo/blackList";
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Without arguments, the adapter colours and the view background stay as the base class
        // leaves them.
        Bundle args = getArguments();
        if (args != null) {
            adapter.setColors(ContextCompat.getColor(requireContext(), args.getInt(NAME_COLOR)),
                    ContextCompat.getColor(requireContext(), args.getInt(ID_COLOR)));
            view.setBackgroundResource(R.color.me_sheet);
        }
        super.onViewCreated(view, savedInstanceState);
    }
}
