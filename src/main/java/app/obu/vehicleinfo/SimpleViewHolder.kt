/*
 * Bare holder for rows shown as inflated, with nothing bound.
 */
package app.obu.vehicleinfo

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SimpleViewHolder(view: View) : RecyclerView.ViewHolder(view)
