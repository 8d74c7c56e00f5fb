/*
 * Shows the details of one app, taken from a PartRequest, in a themed dialog. onCreate inflates
 * the layout, looks up the icon, name, version and description views, rounds the icon corners and
 * makes the cancel view dismiss the dialog. The lateinit view fields are set only once onCreate
 * runs, and each lookup uses !!, so a missing view id throws right there.
 */
package app.infodialog

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.lifecycle.UrlPaths
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.target.ImageViewTarget
import com.cyreno.atom.ui.R as AtomR
import com.cyreno.webappkit.R
import metrics.Dimensions
import ui.dialog.ThemedDialog
import viewext.roundCorners
import entity.PartRequest

class InfoDialog(
	context: Context,
	val appInfo: PartRequest
) : ThemedDialog(context, AtomR.style.Atom_BottomSheetDialogTheme) {
	lateinit var icon: ImageView
	lateinit var nameText: TextView
	lateinit var versionText: TextView
	lateinit var infoText: TextView

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.webappkit_info_dialog)
		icon = findViewById(R.id.webappkit_app_icon)!!
		icon.roundCorners(Dimensions.dp * 15)
		nameText = findViewById(R.id.webappkit_app_name)!!
		versionText = findViewById(R.id.webappkit_app_version)!!
		infoText = findViewById(R.id.webappkit_app_info)!!
		findViewById<TextView>(R.id.webappkit_cancel)!!.setOnClickListener {
			dismiss()
		}
		// The icon field becomes a path through UrlPaths, and the request targets the icon view,
		// so the image arrives after onCreate returns.
		val path = UrlPaths.buildPath(appInfo.icon)
		val loader = SingletonImageLoader.get(icon.context)
		loader.enqueue(
			ImageRequest.Builder(icon.context).apply {
				data(path)
				target(ImageViewTarget(icon))
			}.build()
		)
		nameText.text = appInfo.name.zh
		versionText.text = context.resources.getString(R.string.webappkit_app_version, appInfo.version)
		infoText.text = appInfo.description.zh
	}
}
