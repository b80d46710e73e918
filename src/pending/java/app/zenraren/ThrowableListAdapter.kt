/*
 * Lists throwables in a RecyclerView and reports a tapped row's id and position to the listener.
 * Each bind copies the row's id into its holder and fills four text views, one of them formatted
 * with a short date and medium time style. The holder's own click handler reads that stored id, so
 * the id and the text come from the same bind.
 */
package app.zenraren

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import b0.h_2
import c0.d_2
import java.text.DateFormat
import net.tornerel.hungrily.R

class ThrowableListAdapter constructor(
    val listener: ThrowableClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * Replaced as a whole; getItemCount and onBindViewHolder read whichever list is current.
     */
    var throwables: List<d_2> = emptyList()

    override
    fun getItemCount(): Int {
        return throwables.size
    }

    override
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ThrowableViewHolder.
        val holder = holder as ThrowableViewHolder
        val throwable = throwables[position]
        val binding = holder.binding

        // Stored here so a later click reports this row's id even after the holder is reused.
        holder.throwableId = throwable.a

        binding.q.text = throwable.b
        binding.n.text = throwable.d
        binding.p.text = throwable.e
        binding.o.text = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM)
            .format(throwable.c)
    }

    override
    fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.chucker_list_item_throwable,
            parent, false
        )

        return ThrowableViewHolder(h_2.a(view))
    }

    inner
    class ThrowableViewHolder constructor(
        val binding: h_2,
    ) : RecyclerView.ViewHolder(binding.m),
        View.OnClickListener {
        /**
         * Stays null until the first bind, so a click before that is ignored.
         */
        var throwableId: Long? = null

        init {
            itemView.setOnClickListener(this)
        }

        override
        fun onClick(v: View) {
            // adapterPosition is read when the click happens, so it gives the row's current place
            // in the adapter.
            throwableId?.let { id ->
                listener.onThrowableClick(id, adapterPosition)
            }
        }
    }

    /**
     * Click listener for Recycler View
     */
    interface ThrowableClickListener {
        fun onThrowableClick(throwableId: Long, position: Int)
    }
}
