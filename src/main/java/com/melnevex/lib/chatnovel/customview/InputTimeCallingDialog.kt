/*
 * Lets the user pick a duration as hours (0–99), minutes and seconds (0–59) on three spinners and
 * returns it as total seconds through OnPassData. setInfo may be called before the view exists, so
 * the value is stored and applied again in initValue once the adapters are attached. Send sums the
 * selections, calls the listener if one is set, and dismisses in either case.
 */
package com.melnevex.lib.chatnovel.customview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.databinding.InputTimeCallingDialogBinding
import com.melnevex.lib.chatnovel.fragments.BaseFragment

class InputTimeCallingDialog : BaseFragment() {

    private var binding: InputTimeCallingDialogBinding? = null

    interface OnPassData {
        fun onTimeChange(time: Long)
    }

    private var mPassData: OnPassData? = null
    /**
     * Stores the value from setInfo so it survives until the spinners exist.
     */
    private var currentTotalSec: Long = 0

    private var spinnerHour: Spinner? = null
    private var spinnerMin: Spinner? = null
    private var spinnerSec: Spinner? = null

    fun setInfo(currentTotalSec: Long) {
        this.currentTotalSec = currentTotalSec
        // Before initView runs, the spinner fields are null and the let blocks skip; initValue
        // re-applies the stored value.
        initSpinValue(currentTotalSec)
    }


    // Splits a total of seconds into hour, minute and second spinner selections
    fun initSpinValue(sec: Long) {
        // Example: 3725 gives h=1, m=(3725-3600)/60=2 and s=3725%60=5; each value is used directly
        // as a position because the adapters list 0..n in order.
        val h = sec / 3600
        val m = (sec - (h * 3600)) / 60
        val s = sec % 60
        spinnerHour?.let { it.setSelection(h.toInt()) }
        spinnerMin?.let { it.setSelection(m.toInt()) }
        spinnerSec?.let { it.setSelection(s.toInt()) }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            InputTimeCallingDialogBinding.inflate(LayoutInflater.from(requireContext()), container,false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initValue()
    }


    override fun initView() {
        spinnerHour = binding?.spinnerHr
        spinnerMin = binding?.spinnerMin
        spinnerSec = binding?.spinnerSec
    }

    override fun getStyle(): Int {
        return R.style.DialogTheme
    }

    override fun getAnimation(): Int {
        return R.style.MyDialogSlideAnimation
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    override fun initValue() {
        setHourAdapter()
        setMinAndSecAdapter()

        binding?.buttonSend?.setOnClickListener {
            if (mPassData != null) {
                // Items are the Ints placed by the adapters, so toString().toInt() returns the
                // shown number.
                val sec = spinnerSec?.selectedItem.toString().toInt()
                val min = spinnerMin!!.selectedItem.toString().toInt()
                val hour = spinnerHour!!.selectedItem.toString().toInt()
                // Example: 1 h 2 min 5 s gives 5+120+3600=3725; the largest value, 359999, fits in
                // an Int.
                val totalSec = sec + (min * 60) + (hour * 60 * 60)
                mPassData?.onTimeChange(totalSec.toLong())
            }
            dismiss()
        }
        binding?.imageViewClose?.setOnClickListener { dismiss() }
        // Must follow the adapter setup, since a selection needs items to point at.
        initSpinValue(currentTotalSec)
    }


    fun setHourAdapter() {

        // Index i holds i, so a spinner position equals its value.
        val tempHour =  arrayOfNulls<Int>(100)
        for (i in 0..99) {
            tempHour[i] = i
        }

        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, tempHour)
        spinnerHour?.adapter = adapter

    }


    fun setMinAndSecAdapter() {

        val tempMinAndSec = arrayOfNulls<Int>(60)
        for (i in 0..59) {
            tempMinAndSec[i] = i
        }

        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, tempMinAndSec)
        // The minute and second spinners share one adapter because both range 0..59.
        spinnerMin?.adapter = adapter
        spinnerSec?.adapter = adapter

    }

    fun setOnChooseTimeCalling(mPassData: OnPassData){
        this.mPassData = mPassData
    }

}
