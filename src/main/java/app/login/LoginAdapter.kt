/*
 * Shows a list of LoginItem rows in a RecyclerView, each with a logo image and an optional label,
 * and scales each row in when it is bound. A tap first checks for an active network, and a toast
 * is shown when there is none. With a network, a row whose image is the camera drawable is removed
 * from the list and the whole list is redrawn. Any other row is passed to the listener given
 * through setListener. loginList is the caller's own ArrayList object, so removals change that
 * list too.
 */
package app.login

import android.content.Context
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import model.LoginItem
import sdk.R

class LoginAdapter(listLogin: ArrayList<LoginItem>, private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val loginList = listLogin

    interface ItemClickListener {
        fun onItemClicked(view: View, position: Int)
    }

    /**
     * Null until setListener is called, and taps on ordinary rows are silently dropped until then.
     */
    private var mClickListener: ItemClickListener? = null
    private var refreshNeeded: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_login_sdk, parent, false)
        return LoginViewHolder(view)
    }

    override fun getItemCount(): Int {
        return loginList.size
    }

    /**
     * onCreateViewHolder only ever creates LoginViewHolder, so this check passes for every row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LoginViewHolder) {
            holder.logoImage.setImageResource(loginList[position].imageRes)
            // Runs on every bind, so a row that scrolls back into view plays the scale-in again.
            animateView(holder.rootView)

            if (loginList[position].visible) {
                holder.lastLabel.visibility = View.VISIBLE
            } else {
                // GONE rather than INVISIBLE, so a hidden label takes no space in the row.
                holder.lastLabel.visibility = View.GONE
            }
            // The listener is replaced on each bind and captures the position the row had at bind
            // time.
            holder.rootView.setOnClickListener {
                handleItemClick(position, holder, it)
            }
        }
    }

    private fun handleItemClick(
        position: Int,
        holder: LoginViewHolder,
        view: View
    ) {

        if (isNetworkAvailable(context)) {

            // The camera drawable is what selects the remove-in-place case instead of notifying
            // the listener.
            if (loginList.get(position).imageRes.equals(R.drawable.ic_login_camera)) {
                // Every field is given, so the row marked "last" is removed as well
                loginList.remove(
                    LoginItem(
                        loginList.get(position).id, loginList.get(position).name,
                        loginList.get(position).phone, loginList.get(position).email,
                        loginList.get(position).avatar, loginList.get(position).imageRes,
                        loginList.get(position).visible
                    )
                )
                refreshNeeded = false
                // Rebinds every visible row, which also gives each row a new click listener with
                // its current position.
                notifyDataSetChanged()
            } else {
                mClickListener?.onItemClicked(holder.rootView, position)
            }
        } else {
            Toast.makeText(context, context.getString(R.string.please_connect_to_internet), Toast.LENGTH_SHORT).show()
        }
    }

    private fun animateView(view: View) {
        // Grows from scale 0 to full size on both axes, pivoting on 0.5 of the view's own width
        // and height, which is its centre.
        val animation = ScaleAnimation(
            0.0f, 1.0f,
            0.0f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = 1000
        view.startAnimation(animation)
    }

    fun setListener(listener: ItemClickListener) {
        mClickListener = listener
    }

    /**
     * Returns false when the system reports no active network, and true when one is connected or
     * connecting.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            (context.getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    /**
     * Both child views are looked up once per inflated row and reused on every later bind.
     */
    class LoginViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView = view
        val logoImage: ImageView = view.findViewById(R.id.img_login)
        val lastLabel: TextView = view.findViewById(R.id.tvLast)
    }
}
