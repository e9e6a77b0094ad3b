/*
 * Draws a growth chart: five grey percentile curves and the baby's weighings, with age in days on
 * x and weight in grams on y. onCreate reads the extras, configures the chart and asks the
 * presenter for both lists. Each list that arrives is stored, and the whole chart is rebuilt from
 * both stored lists. The chart is therefore drawn once per arrival, and a list not yet received is
 * drawn empty.
 */
package com.renritro.emiltonia.ui.who.graph

import android.graphics.Color
import android.os.Bundle
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.renritro.emiltonia.Const
import com.renritro.emiltonia.R
import com.renritro.emiltonia.data.entity.PercentileEntity
import com.renritro.emiltonia.data.entity.ScaleEntity
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity
import com.renritro.emiltonia.utils.extensions.regexDots
import com.renritro.emiltonia.utils.extensions.string
import kotlinx.android.synthetic.main.activity_who_graph.*
import javax.inject.Inject

/**
 * The WHO growth chart of one baby: the P3 to P97 weight percentiles by age in days, and the
 * baby's own weighings, started from ViewBabyActivity with its extras.
 */
class WhoGraphActivity : BaseInjectActivity(), WhoGraphContract.View {

    @Inject
    override lateinit var presenter: WhoGraphPresenter

    private var percentiles: List<PercentileEntity> = emptyList()
    private var scales: List<ScaleEntity> = emptyList()
    private var gender = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_who_graph)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbarTitle.text = intent.getStringExtra(KEY_EXTRA_BABY_NAME)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.setNavigationIcon(R.drawable.ic_back)
        // Injection has to come before attachToView, since presenter is lateinit and throws until
        // it is set.
        presentationComponent.inject(this)
        presenter.attachToView(this)

        // Must be set before initChart, because XValueRenderer is built with the gender; a missing
        // extra gives an empty string.
        gender = intent.getStringExtra(KEY_EXTRA_BABY_GENDER) ?: ""
        initChart()
        // Missing extras give baby id 0 and an own, non-shared baby.
        presenter.loadGraph(intent.getIntExtra(KEY_EXTRA_BABY_ID, 0),
                intent.getBooleanExtra(KEY_EXTRA_IS_SHARED, false))
    }

    override fun showPercentilesList(list: List<PercentileEntity>) {
        percentiles = list
        showChart()
    }

    override fun showScalesList(list: List<ScaleEntity>) {
        scales = list
        showChart()
    }

    private fun initChart() {
        whoGraphChart.getDescription().setEnabled(false)
        whoGraphChart.getLegend().setEnabled(false)
        whoGraphChart.axisRight.setEnabled(false)
        whoGraphChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Both custom renderers share the left-axis transformer that maps chart values to pixels.
        val transformer = whoGraphChart.getTransformer(YAxis.AxisDependency.LEFT)
        val birthday = string(R.string.who_graph_birthday)
        whoGraphChart.setXAxisRenderer(XValueRenderer(gender, birthday, whoGraphChart.viewPortHandler,
                whoGraphChart.xAxis, transformer))
        whoGraphChart.setRendererLeftYAxis(YValueRenderer(whoGraphChart.viewPortHandler,
                whoGraphChart.axisLeft, transformer))

        // x is the age in days, shown in whole weeks; the first week reads as the birthday.
        whoGraphChart.xAxis.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                // Truncates to whole weeks: 20 days gives 2, and 6 days gives 0, which reads as
                // the birthday text.
                val week = (value / DAYS_IN_WEEK).toInt()
                return if (week == 0) birthday else string(R.string.main_age_many_weeks_text, week)
            }
        }
        // y is the weight in grams.
        whoGraphChart.axisLeft.valueFormatter = object : IAxisValueFormatter {
            // Drops the fraction and groups thousands: 3250.7 becomes "3.250" inside the string
            // resource.
            override fun getFormattedValue(value: Float, axis: AxisBase?): String =
                    string(R.string.main_current_weight_g, value.toInt().toString().regexDots())
        }
    }

    private fun showChart() {
        // All five curves use the percentiles sorted by age, and each entry pairs an age with one
        // percentile weight.
        val byAge = percentiles.sortedBy { it.age }
        val percentileLines = listOf<Pair<String, (PercentileEntity) -> Float>>(
                "P3" to { it.p3 }, "P15" to { it.p15 }, "P50" to { it.p50 },
                "P85" to { it.p85 }, "P97" to { it.p97 })
                .map { (label, value) ->
                    LineDataSet(byAge.map { Entry(it.age.toFloat(), value(it)) }, label).apply {
                        color = Color.parseColor("#DADADA")
                        lineWidth = 2f
                        setDrawCircles(false)
                        setDrawValues(false)
                    }
                }

        // Any gender other than Const.Genders.MALE, including the empty default, gets the second
        // colour.
        val babyColor = if (gender == Const.Genders.MALE) Color.rgb(152, 210, 212) else Color.rgb(221, 160, 199)
        // A weighing without an age is placed at day 0. Entries are sorted by x so the line joins
        // them in age order.
        val babyLine = LineDataSet(scales.map { Entry((it.age ?: 0).toFloat(), it.weight) }
                .sortedBy { it.x }, "weight").apply {
            color = babyColor
            lineWidth = 2f
            setCircleColor(babyColor)
            setCircleRadius(5f)
            setDrawValues(false)
        }

        // The percentile sets come first and the baby's line last, so the line is drawn over them;
        // invalidate redraws with the new data.
        whoGraphChart.data = LineData(percentileLines + babyLine)
        whoGraphChart.invalidate()
    }

    companion object {
        private const val KEY_EXTRA_BABY_GENDER = "KEY_EXTRA_BABY_GENDER"
        private const val KEY_EXTRA_BABY_ID = "KEY_EXTRA_BABY_ID"
        private const val KEY_EXTRA_BABY_NAME = "KEY_EXTRA_BABY_NAME"
        private const val KEY_EXTRA_IS_SHARED = "KEY_EXTRA_IS_SHARED"
        private const val DAYS_IN_WEEK = 7
    }
}
