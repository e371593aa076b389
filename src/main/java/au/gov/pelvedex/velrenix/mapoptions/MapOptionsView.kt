package au.gov.pelvedex.velrenix.mapoptions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import au.gov.pelvedex.velrenix.databinding.ViewMapOptionsBinding

class MapOptionsView : RelativeLayout {

    /**
     * Attached during property initialisation so the binding is ready as soon as any constructor
     * returns.
     */
    val binding = ViewMapOptionsBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

}
