/*
 * Shows a friend chart's three paid compatibility reports in a list, priced through Google Play
 * Billing, and turns a valid purchase into a stored report. When the view is created, the friend
 * chart named by the "friendId" argument is loaded first, and only then is a BillingClient built
 * and connected. Once billing is ready, product details are queried and each row is bound.
 * Purchases found on connection or reported by the purchase listener are validated and kept in
 * ownedPurchases, which the rows read to pick a price, purchased or done label. Tapping a
 * purchased row fetches the report text, saves it, consumes the purchase and rebuilds the list.
 */
package com.dorromex.dorromex.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.charts.profile.FriendReportActivity
import com.dorromex.dorromex.api.AstrologyRepository
import com.dorromex.dorromex.api.ChartApiRepository
import com.dorromex.dorromex.databinding.FragmentReportsBinding
import com.dorromex.dorromex.databinding.ListReportsBinding
import com.dorromex.dorromex.room.chart.ChartRepository
import com.dorromex.dorromex.room.chart.ChartWrapper
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.service.Billing
import com.dorromex.dorromex.utils.ErrorHandler
import com.dorromex.dorromex.utils.isLoggedIn
import es.dmoral.toasty.Toasty
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReportsFragment : Fragment(R.layout.fragment_reports) {

    /**
     * One row's state. priceText is null when the product has no one-time offer details. isLoading
     * is set to true on tap so the row shows a spinner until the list is rebuilt with a fresh
     * adapter.
     */
    private data class ReportContent(
        val report: CompatibilityReportEnum,
        var priceText: String?, //price pulled from server
        var isLoading: Boolean
    ): Serializable

    lateinit var binding: FragmentReportsBinding
    lateinit var billingClient: BillingClient
    /**
     * Stays null until loadFriendData's callback runs. Every call to loadListView comes from
     * inside such a callback, so the rows' friend!! reads happen only after this is set.
     */
    var friend: ChartWrapper? = null

    private val allowedProducts = listOf(
        CompatibilityReportEnum.FRIENDSHIP,
        CompatibilityReportEnum.LOVE,
        CompatibilityReportEnum.KARMA)
    /**
     * Product ids used to filter out purchases that are not reports, both on connection and in the
     * purchase listener.
     */
    private val skus = allowedProducts.map { it.sku }

    /**
     * Report purchases that are validated but not yet turned into a saved report, keyed by each
     * purchase's first product id. handlePurchase keeps at most one per id, and
     * savePurchasedReportOnRealm removes and consumes the entry.
     */
    val ownedPurchases = mutableListOf<Purchase>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentReportsBinding.bind(view)
        // Billing is set up only after the friend loads. If the argument is missing or the
        // fragment is detached, neither the friend nor billing is loaded.
        loadFriendData { setBillingClient() }
    }

    /**
     * Bound to a fixed list of rows. A new adapter is created on each loadListView instead of
     * updating this one.
     */
    private inner class ReportsAdapter(private val reports: List<ReportContent>) : RecyclerView.Adapter<ReportsAdapter.ReportHolder>() {
        override fun getItemCount() = reports.size

        override fun onBindViewHolder(holder: ReportHolder, position: Int) {
            holder.build(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportHolder {
            val binding = ListReportsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )

            return ReportHolder(binding)
        }

        inner class ReportHolder(val binding: ListReportsBinding) : RecyclerView.ViewHolder(binding.root) {
            /**
             * The spinner is shown with both show() and an explicit visibility change, and the
             * price label is made invisible rather than gone, so the row keeps its layout.
             */
            fun build(position: Int) {
                val content = reports[position]
                binding.reportImage.setImageResource(content.report.imageResource)
                binding.reportTitleLabel.text = content.report.title(requireContext())

                val loadingIndicator = binding.reportLoadingIndicator
                if (content.isLoading) {
                    loadingIndicator.show()
                    binding.reportLoadingIndicator.visibility = View.VISIBLE
                    binding.reportPriceLabel.visibility = View.INVISIBLE
                } else {
                    loadingIndicator.hide()
                    binding.reportLoadingIndicator.visibility = View.INVISIBLE
                    binding.reportPriceLabel.visibility = View.VISIBLE

                    //set price/"DONE" label/loading indicator
                    setPriceOrDone(content)
                }

                // Replaces any listener left from an earlier bind of this recycled holder with one
                // that uses the current position.
                binding.root.setOnClickListener(null)
                binding.root.setOnClickListener {
                    handleOnClick(position)
                }
            }

            /**
             * Checks run in priority order: a saved report shows done even if a purchase is still
             * owned, an owned purchase shows purchased, and only otherwise is the server price
             * shown.
             */
            private fun setPriceOrDone(report: ReportContent) {
                val chart = friend!!
                if(chart.hasCompatibilityReport(report.report))
                    setDone()
                else{
                    val ownedSkuList = ownedPurchases.map { it.products[0] }
                    if(ownedSkuList.contains(report.report.sku))
                        setPurchased()
                    else
                        setPrice(report.priceText!!)
                }
            }

            private fun handleOnClick(position: Int){
                val report = reports[position].report
                val chart = friend!!

                // A saved report opens FriendReportActivity, passing the friend id and the report
                // enum as extras.
                if(chart.hasCompatibilityReport(report)){
                    startActivity(Intent(requireActivity(), FriendReportActivity::class.java)
                        .apply {
                            putExtra("friendId", friend!!.id)
                            putExtra("report", report)
                        })
                }else{
                    //check if purchased first
                    val pIndex = ownedPurchases.indexOfFirst { it.products[0] == report.sku }
                    // An owned but unsaved purchase turns on the row's spinner and starts saving.
                    // Otherwise the billing flow is launched, and its result comes back through
                    // onPurchasesUpdated.
                    if(pIndex != -1){
                        //if found in purchased
                        reports[position].isLoading = true
                        notifyItemChanged(position)
                        savePurchasedReportOnRealm(ownedPurchases[pIndex])
                    }else{
                        //start purchase
                        Billing.startPurchase(requireActivity(), billingClient, report.sku)
                    }
                }
            }

            private fun setPrice(value: String){
                binding.reportPriceLabel.text = value
                binding.reportPriceLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.standard_blue))
            }

            private fun setDone(){
                binding.reportPriceLabel.text = requireContext().getString(R.string.done)
                binding.reportPriceLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.standard_green))
            }

            private fun setPurchased(){
                binding.reportPriceLabel.text = requireContext().getString(R.string.purchased)
                binding.reportPriceLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.standard_green))
            }
        }
    }

    private fun loadFriendData(callback: () -> Unit) {
        // Returns without calling back when there is no id or the fragment is detached. The
        // callback is also skipped if the fragment detaches before the chart arrives.
        val id = requireArguments().getString("friendId")
        if(id == null || !isAdded) return

        ChartRepository.getById(
            id,
            requireContext(),
            lifecycleScope
        ){
            friend = it
            if(isAdded) callback()
        }
    }

    private fun loadListView() {
        if(activity == null) return
        // Product details are queried on the IO dispatcher and the adapter is set on Main. Ids
        // with no matching report enum are dropped by mapNotNull. A null or empty result shows an
        // error toast instead.
        lifecycleScope.launch(Dispatchers.IO) {
            val products = Billing.querySkuDetails(billingClient, allowedProducts.map { it.sku })
            if (!products.isNullOrEmpty()) {
                val reports = products.mapNotNull {
                    val product = CompatibilityReportEnum.fromSku(it.productId)
                    product?.let { p ->
                        ReportContent(p, it.oneTimePurchaseOfferDetails?.formattedPrice, false)
                    }
                }

                withContext(Dispatchers.Main) {
                    val adapter = ReportsAdapter(reports)
                    binding.recyclerviewReports.adapter = adapter
                }
            } else {
                withContext(Dispatchers.Main) {
                    Toasty.error(requireContext(), "We couldn't load the reports section. Please try again later.").show()
                }
            }
        }

    }

    /**
     * Fetches the compatibility text between the local user and the friend. The callback runs on
     * Main only when the response has a body. Otherwise ErrorHandler shows the error, and nothing
     * is saved or consumed.
     */
    private fun searchReportInfo(report: CompatibilityReportEnum, callback: (String) -> Unit){
        val friend = friend ?: return
        val context = requireContext()
        val localUser = UserRepository.getUser(context)
        lifecycleScope.launch {
            val ret = AstrologyRepository.getCompatibility(localUser, report.apiType, friend)

            withContext(Dispatchers.Main) {
                val result = ret.body()
                if(result != null){
                    callback(result.text)
                }else{
                    ErrorHandler.showError(requireContext(), ret)
                }
            }
        }
    }

    private fun savePurchasedReportOnRealm(purchase: Purchase){
        // The purchase's first product id selects which report enum to fetch and store.
        val purchaseReport = CompatibilityReportEnum.fromSku(purchase.products[0])!!
        searchReportInfo(purchaseReport) { compatibilityReport ->
            val saved = when(purchaseReport){
                CompatibilityReportEnum.FRIENDSHIP ->{
                    ChartRepository.updateFriendshipReport(
                        friend!!.id,
                        compatibilityReport,
                        requireContext(),
                        lifecycleScope
                    )
                }

                CompatibilityReportEnum.LOVE -> {
                    ChartRepository.updateLoveReport(
                        friend!!.id,
                        compatibilityReport,
                        requireContext(),
                        lifecycleScope
                    )
                }

                CompatibilityReportEnum.KARMA -> {
                    ChartRepository.updateKarmaReport(
                        friend!!.id,
                        compatibilityReport,
                        requireContext(),
                        lifecycleScope
                    )
                }

                else -> null
            }

            // The server copy is updated only for logged-in users, in a separate coroutine that
            // the reload below does not wait for.
            val isLoggedIn = requireActivity().isLoggedIn()
            if(isLoggedIn){
                lifecycleScope.launch {
                    ChartApiRepository.updateReport(
                        friend!!.id,
                        purchaseReport.apiType,
                        compatibilityReport
                    )
                }
            }

            // Drops the entry for this report's product id and consumes the purchase, so the row
            // no longer shows purchased and the product can be bought again.
            val purchaseIndex = ownedPurchases.indexOfFirst {
                it.products[0] == purchaseReport.sku
            }

            ownedPurchases.removeAt(purchaseIndex) //remove purchased

            //consume purchase
            Billing.consume(billingClient, purchase.purchaseToken)

            // The friend is reloaded once the report is stored, so that hasCompatibilityReport sees
            // the saved report and the row shows the done label.
            lifecycleScope.launch {
                saved?.join()
                loadFriendData {
                    loadListView()
                }
            }
        }

    }

    private fun setBillingClient(){
        // The listener routes the results of purchase flows started from the rows to
        // onPurchasesUpdated. The client must exist before any row can start a purchase.
        billingClient = BillingClient.newBuilder(requireContext()).setListener(
            ::onPurchasesUpdated
        ).enablePendingPurchases().build()

        // onBillingReady builds the list. The lambda receives existing purchases, and only
        // completed purchases of report products are validated and handed to handlePurchase, so
        // pending ones are ignored here.
        Billing.startBillingClientConnection(billingClient, ::onBillingReady) { result ->
            result.forEach {
                //if one of the products listed is a report
                if(skus.contains(it.products[0]) && it.purchaseState == Purchase.PurchaseState.PURCHASED){
                    Billing.validatePurchase(it){ valid ->
                        if(valid){
                            handlePurchase(it)
                        }
                    }
                }
            }
        }
    }

    private fun onBillingReady() {
        loadFriendData {
            loadListView()
        }
    }

    /**
     * Any non-OK response, or an OK response with a null list, shows the debug message and
     * rebuilds the list so the rows return to their normal labels. Only completed report purchases
     * are validated, and a failed validation shows the purchase error toast.
     */
    private fun onPurchasesUpdated(billingResult: BillingResult, rawPurchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && rawPurchases != null) {
            rawPurchases.forEach { purchase ->
                if (skus.contains(purchase.products[0])) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        Billing.validatePurchase(purchase){ valid ->
                            if(valid){
                                handlePurchase(purchase)
                            }else{
                                //send toast
                                if(isAdded){
                                    Toasty.error(requireContext(),
                                        requireContext().getString(R.string.purchase_error), Toast.LENGTH_LONG).show()
                                }
                            }
                        }
                    }
                }
            }
        } else if(isAdded) {
            Toasty.error(requireContext(), billingResult.debugMessage, Toast.LENGTH_LONG).show()
            loadFriendData {
                loadListView()
            }
        }
    }

    /**
     * Ignores a second purchase with the same product id. For example, if a LOVE purchase is
     * reported both on connection and by the listener, only the first is stored and triggers a
     * rebuild that shows purchased.
     */
    private fun handlePurchase(purchase: Purchase) {
        val purchasedSkus = ownedPurchases.map { it.products[0] }

        if (!purchasedSkus.contains(purchase.products[0])) {
            ownedPurchases.add(purchase)
            loadFriendData{
                loadListView()
            }
        }
    }
}
