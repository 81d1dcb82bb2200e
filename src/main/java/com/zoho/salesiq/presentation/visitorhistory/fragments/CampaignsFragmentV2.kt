/*
 * Shows a list of Campaign objects passed in through the fragment arguments and opens a campaign
 * detail destination when one is tapped. onCreateView inflates the binding. onViewCreated reads
 * the "campaigns" and "integid" arguments, builds a CampaignsAdapter and wires a click listener
 * that passes the campaign's id and name, along with integid, to the navigation graph. onResume
 * sets the app bar title each time the screen returns to the foreground.
 */
package com.zoho.salesiq.presentation.visitorhistory.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.salesiq.BaseFragment
import com.zoho.salesiq.MainActivity
import com.zoho.salesiq.R
import com.zoho.salesiq.databinding.LayoutRecyclerviewBinding
import com.zoho.salesiq.domain.visitorhistory.entities.Campaign

import java.util.ArrayList

import unnamed.CampaignClickListener
import unnamed.CampaignsAdapter
import unnamed.SalesIQHelper
import unnamed.AppUtils

class CampaignsFragmentV2 : BaseFragment() {

    var cuid: Long = 0
    var integid = 0
    private lateinit var adapter: CampaignsAdapter
    private lateinit var binding: LayoutRecyclerviewBinding
    var mAdapter: RecyclerView.Adapter<*>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = LayoutRecyclerviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The title is set only when the host is MainActivity; under any other activity the app bar is
     * left as it was.
     */
    override fun onResume() {
        super.onResume()
        if (activity is MainActivity) {
            setAppBarTitle(getString(R.string.campaigns))
            setAppBarSubTitle(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SalesIQHelper.trackScreen("Campaigns")
        // requireArguments throws if the fragment was created without a Bundle.
        val args = requireArguments()
        integid = args.getInt("integid")
        val campaigns =
            args.getSerializable("campaigns") as? ArrayList<Campaign> ?: return

        adapter = CampaignsAdapter(campaigns)
        binding.RecyclerView.setBackgroundColor(AppUtils.resolveThemeColor(requireContext(), R.attr.colorPrimary))
        binding.RecyclerView.adapter = adapter
        binding.RecyclerView.setHasFixedSize(true)
        binding.RecyclerView.layoutManager = LinearLayoutManager(activity)

        adapter.campaignClickListener = object : CampaignClickListener {
            override fun onCampaignClick(position: Int, campaign: Campaign) {
                val bundle = Bundle().apply {
                    putString("id", campaign.id)
                    putInt("integid", integid)
                    putString("title", campaign.name)
                }
                this@CampaignsFragmentV2.findNavController()
                    .navigate(R.id.viewCampaignFragment, bundle, null)
            }
        }
    }
}
