/*
 * Lists installment companies and keeps a single selection by changing each Company's isSelected
 * flag in place. Binding reads that flag to colour the row. A row tap clears every flag, sets the
 * tapped one, rebinds all rows and then calls onOrderClick. The order button and the info icon
 * report through their own nullable callbacks, and a callback that is not set makes the tap do
 * nothing.
 */
package app.installment.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import uz.asaxiy.domain.single.dto.Company
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.formatPrice
import uz.asaxiy.market.utils.loadImage

/**
 * The installment companies of the selected period with their monthly payment. A tapped row
 * becomes the only selected company (then onOrderClick runs); its order button, shown when
 * [withOrder], passes the company id to onPositionClick; its info icon passes the company's name,
 * description and the icon to onCompanyClick.
 */
class InstallmentCompanyAdapter(private val withOrder: Boolean = false) :
    RecyclerView.Adapter<InstallmentCompanyAdapter.CompanyViewHolder>() {
    /**
     * A plain property: assigning a new list does not refresh the view, so the caller has to
     * notify the adapter afterwards.
     */
    var companies: List<Company> = emptyList()
    var onPositionClick: ((Int) -> Unit)? = null
    var onCompanyClick: ((String, String, View) -> Unit)? = null
    var onOrderClick: (() -> Unit)? = null

    class CompanyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val logo: ImageView = view.findViewById(R.id.company_logo)
        val name: TextView = view.findViewById(R.id.company_name)
        val monthly: TextView = view.findViewById(R.id.company_monthly)
        val info: ImageView = view.findViewById(R.id.company_info)
        val order: TextView = view.findViewById(R.id.company_order)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CompanyViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_installment_company, parent, false)
    )

    override fun onBindViewHolder(holder: CompanyViewHolder, position: Int) {
        val company = companies[position]
        val context = holder.itemView.context
        holder.logo.loadImage(company.companyLogo)
        holder.name.text = company.companyName
        // The text is built from the installment_monthly string with two arguments: the monthly
        // amount formatted for this context, then the company's label.
        holder.monthly.text = context.getString(R.string.installment_monthly, company.monthly.formatPrice(context), company.label)
        holder.itemView.setBackgroundColor(
            ContextCompat.getColor(context, if (company.isSelected) R.color.app_main_blue_new_100 else R.color.white)
        )
        holder.order.visibility = if (withOrder) View.VISIBLE else View.GONE
        // Selection is cleared on the whole list first, so at most one company is selected after
        // any tap. onOrderClick runs last and sees the new selection.
        holder.itemView.setOnClickListener {
            companies.forEach { it.isSelected = false }
            company.isSelected = true
            notifyDataSetChanged()
            onOrderClick?.invoke()
        }
        // Only the id goes out. The listener stays attached while the button is hidden, but a view
        // with GONE visibility cannot be tapped.
        holder.order.setOnClickListener { onPositionClick?.invoke(company.companyId) }
        // it is the tapped info icon itself, handed over together with the name and the info text.
        holder.info.setOnClickListener { onCompanyClick?.invoke(company.companyName, company.info, it) }
    }

    override fun getItemCount() = companies.size
}

/** The installment basket's companies: the same list, without the order button. */
typealias BasketCompanyAdapter = InstallmentCompanyAdapter
