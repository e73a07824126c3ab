package probe

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog

fun probe(ctx: Context) {
    MaterialDialog.Builder(ctx).title("a").content("b").positiveText("c").show()
}
