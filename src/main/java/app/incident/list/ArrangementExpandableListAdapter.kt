/*
 * Shows each arrangement element as an expandable group whose header is the element's title. Each
 * group has exactly one child, which renders the element's HTML as styled text. Group and child
 * ids are simply the group position, and the ids are reported as unstable. Child views are reused
 * by treating a passed-in view as a TextView, while header views are always inflated.
 */
package app.incident.list

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

import au.gov.pelvedex.velrenix.databinding.ViewChildItemBinding
import au.gov.pelvedex.velrenix.databinding.ViewGroupItemBinding
import au.gov.pelvedex.velrenix.network.trafficdata.ArrangementElement

import com.livetrafficnsw.R

class ArrangementExpandableListAdapter (
    val context: Context,
    val elements: List<ArrangementElement>,
    ) : BaseExpandableListAdapter() {

    /**
     * childPosition is ignored because every group has exactly one child: the element's html.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        val element = elements[groupPosition]
        return element.html
    }

    /**
     * A group has only one child, so the group position alone is enough to identify the child.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = groupPosition.toLong()


    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // The cast expects html to be a non-null String and throws otherwise.
        val html = getChild(groupPosition, childPosition) as String
        val text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        if (convertView == null) {
            val inflater = LayoutInflater.from(parent.context)
            val childView = inflater.inflate(R.layout.view_child_item, parent, false)
            val binding: ViewChildItemBinding =
                ViewChildItemBinding.bind(childView)
            binding.primaryTextView.text = text
            // The TextView itself is returned rather than the binding root, so that when this view
            // comes back as convertView the TextView cast below succeeds.
            return binding.primaryTextView
        } else {
            val htmlTextView = convertView as TextView
            htmlTextView.text = text
            return convertView
        }
    }

    override fun getChildrenCount(groupPosition: Int): Int = 1

    override fun getGroup(groupPosition: Int): Any {
        val element = elements[groupPosition]
        return element.title
    }

    override fun getGroupCount(): Int = elements.size

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val binding = ViewGroupItemBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_group_item, null, false)
        )
        // A recycled header view takes priority over the newly inflated one, and in both cases the
        // title goes into its titleTextView.
        val view = convertView ?: binding.root
        val title = getGroup(groupPosition) as String
        val titleView = view.findViewById<TextView>(R.id.titleTextView)
        titleView.text = title
        return view
    }

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

}
