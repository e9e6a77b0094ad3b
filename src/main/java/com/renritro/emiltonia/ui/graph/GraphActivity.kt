/*
 * Shows a baby's weight points over grey percentile curves read from an asset table, and lets the
 * user share an image of the chart. onCreate injects and attaches the presenter and subscribes to
 * its baby and item streams. Only after that does it read the "id" extra and call bound(id), so
 * both subjects have listeners before that call. The baby stream sets the name, the gender
 * background and isMan; each item list rebuilds the whole chart through initChart, which reads
 * isMan. The share button draws the chart into a bitmap, saves it and opens ShareActivity with the
 * path and id.
 */
package com.renritro.emiltonia.ui.graph

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.StrictMode
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import com.renritro.emiltonia.Const
import com.renritro.emiltonia.R
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity
import com.renritro.emiltonia.ui.graph.common.BarChartCustomRenderer
import com.renritro.emiltonia.ui.graph.common.ImageUtils
import com.renritro.emiltonia.ui.share.ShareActivity
import com.renritro.emiltonia.utils.extensions.addTo
import com.renritro.emiltonia.utils.extensions.string
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener

import kotlinx.android.synthetic.main.activity_graph.*

import java.io.IOException

import javax.inject.Inject

class GraphActivity : BaseInjectActivity(), GraphContract.View {
    @Inject
    override lateinit var presenter: GraphPresenter
    /**
     * Baby id from the "id" extra, -1 if absent; set in onCreate before bound and read again when
     * the share button is tapped.
     */
    private var id = 0
    /**
     * Read when the chart is built. If items arrive before the baby, the default (true) colours
     * the line and picks the boys' table.
     */
    private var isMan = true // picks the user chart line color and the percentile table

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_graph)
        findViewById<TextView>(R.id.toolbarTitle).text = string(R.string.graph)
        findViewById<AppCompatImageView>(R.id.toolbarLogo).visibility = View.VISIBLE

        findViewById<Toolbar>(R.id.include).setNavigationIcon(R.drawable.ic_back)
        findViewById<Toolbar>(R.id.include).setNavigationOnClickListener { onBackPressed() }

        presentationComponent.inject(this)
        presenter.attachToView(this)

        // PublishSubject does not replay, so both subscriptions must exist before bound(id) below,
        // or anything emitted earlier is lost; addTo ties each one to destroyDisposable.
        presenter.updateItems.subscribe { initChart(it) }.addTo(destroyDisposable)
        presenter.updateBaby.subscribe { baby ->
            user_name.text = " ${baby.name} "
            // Any gender other than MALE, null included, counts as not male and shows the second
            // background.
            isMan = Const.Genders.MALE == baby.gender
            if (isMan) {
                user_name_bg.visibility = View.VISIBLE
                user_name_bg_woman.visibility = View.GONE
            } else {
                user_name_bg.visibility = View.GONE
                user_name_bg_woman.visibility = View.VISIBLE
            }
        }.addTo(destroyDisposable)

        fab.setOnClickListener {
            // for make bitmap
            val bitmap = Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            chart.draw(canvas)

            // An empty builder gives a VM policy with no checks, replacing any VM policy set
            // earlier for the whole process.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
            val imagePath = ImageUtils.saveImageExternal(bitmap, this)
            ShareActivity.startActivity(this, imagePath, id)
        }

        // The share listener reads this field when tapped, so it sees this value; a missing extra
        // gives -1, which still goes to bound.
        id = intent.getIntExtra("id", -1)
        presenter.bound(id)
    }

    /**
     * Rebuilds the chart from scratch on every call: five percentile sets from the table for the
     * current isMan, the baby's points in table units, axis formatters and a starting zoom at
     * birth. An IOException from opening the asset is not caught here.
     */
    @Throws(IOException::class)
    private fun initChart(userData: List<Pair<Float, Float>>) {

        chart.setDragEnabled(true)
        chart.getDescription().setEnabled(false)
        chart.getLegend().setEnabled(false)
        chart.setRenderer(BarChartCustomRenderer(chart, chart.animator, chart.viewPortHandler,
                BitmapFactory.decodeResource(chart.resources, R.drawable.ic_table)))

        val xAxis = chart.xAxis
        xAxis.setLabelCount(4)

        // The boys' or the girls' table, by the baby's gender. Each line must hold at least six
        // space-separated numbers: x, then the P3, P15, P50, P85 and P97 values. A blank line,
        // including one after a trailing newline, makes toFloat throw.
        val iss = application.assets.open(if (isMan) "WeightStats_boys.txt" else "WeightStats_girls.txt")
        val text = iss.bufferedReader(Charsets.UTF_8).use { it.readText() }
        val lines = text.split("\n")
        val datesP3: MutableList<Entry> = mutableListOf()
        val datesP15: MutableList<Entry> = mutableListOf()
        val datesP50: MutableList<Entry> = mutableListOf()
        val datesP85: MutableList<Entry> = mutableListOf()
        val datesP97: MutableList<Entry> = mutableListOf()

        for (line in lines) {
            // Splits on single spaces only: column 0 is the x shared by all five sets, and columns
            // 1 to 5 feed P3 to P97 in that order. Further columns are ignored, and two spaces in
            // a row leave an empty token that toFloat rejects.
            val sl = line.split(" ")
            datesP3.add(Entry(sl[0].toFloat(), sl[1].toFloat()))
            datesP15.add(Entry(sl[0].toFloat(), sl[2].toFloat()))
            datesP50.add(Entry(sl[0].toFloat(), sl[3].toFloat()))
            datesP85.add(Entry(sl[0].toFloat(), sl[4].toFloat()))
            datesP97.add(Entry(sl[0].toFloat(), sl[5].toFloat()))
        }

        // The baby's points are (days, grams); the table is in x = days * 1.4285715 and kg.
        val datesUser = userData.map { Entry(it.first * 1.4285715f, it.second / 1000) }

        val dataSetP3 = LineDataSet(datesP3, "P3")
        val dataSetP15 = LineDataSet(datesP15, "P15")
        val dataSetP50 = LineDataSet(datesP50, "P50")
        val dataSetP85 = LineDataSet(datesP85, "P85")
        val dataSetP97 = LineDataSet(datesP97, "P97")
        val dataSetUser = LineDataSet(datesUser, "user")

        // The percentile sets differ only in width and dash. P3 and P97 use width 2 with 8 on and
        // 20 off, P15 and P85 use width 3 with 12/12, and P50 uses width 3 with 27/27 and phase 1,
        // so the paired outer curves look alike.
        dataSetP3.lineWidth = 2f
        dataSetP3.setDrawCircles(false)
        dataSetP3.color = Color.parseColor("#DADADA")
        dataSetP3.setDrawFilled(false)
        dataSetP3.setDrawValues(false)
        dataSetP3.enableDashedLine(8f, 20f, 0f)

        dataSetP15.lineWidth = 3f
        dataSetP15.setDrawCircles(false)
        dataSetP15.color = Color.parseColor("#DADADA")
        dataSetP15.setDrawFilled(false)
        dataSetP15.setDrawValues(false)
        dataSetP15.enableDashedLine(12f, 12f, 0f)

        dataSetP50.lineWidth = 3f
        dataSetP50.setDrawCircles(false)
        dataSetP50.color = Color.parseColor("#DADADA")
        dataSetP50.setDrawFilled(false)
        dataSetP50.setDrawValues(false)
        dataSetP50.enableDashedLine(27f, 27f, 1f)

        dataSetP85.lineWidth = 3f
        dataSetP85.setDrawCircles(false)
        dataSetP85.color = Color.parseColor("#DADADA")
        dataSetP85.setDrawFilled(false)
        dataSetP85.setDrawValues(false)
        dataSetP85.enableDashedLine(12f, 12f, 0f)

        dataSetP97.lineWidth = 2f
        dataSetP97.setDrawCircles(false)
        dataSetP97.color = Color.parseColor("#DADADA")
        dataSetP97.setDrawFilled(false)
        dataSetP97.setDrawValues(false)
        dataSetP97.enableDashedLine(8f, 20f, 0f)

        // The percentile lines stay grey; this line's colour follows isMan.
        val userColor = if (isMan) Color.parseColor("#98D2D4") else Color.parseColor("#DDA0C7")

        dataSetUser.lineWidth = 2f
        dataSetUser.setDrawCircles(true)
        dataSetUser.setCircleRadius(5f)
        dataSetUser.setCircleColor(userColor)
        dataSetUser.color = userColor
        dataSetUser.setDrawFilled(false)
        dataSetUser.setDrawValues(false)

        // The baby's set sits at index 0, ahead of the five percentile sets.
        val lineData = LineData(listOf(dataSetUser, dataSetP3, dataSetP15, dataSetP50, dataSetP85, dataSetP97))
        chart.data = lineData
        chart.invalidate()

        chart.xAxis.setLabelCount(6, false)
        // Undoes the x scaling to get days, then truncates to whole weeks. For example, x = 20
        // gives 14 days and "2 week", while x = 5 gives 3.5 days and week 0.5, so "Birthday". Any
        // x under seven days gives "Birthday", and the unit stays "week" for every count.
        chart.xAxis.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                val days = value / 1.4285715f
                if (days.toInt() == 0) {
                    return "Birthday"
                }
                val week = days / 7
                if (week.toInt() == 0) {
                    return "Birthday"
                }
                return week.toInt().toString() + " week"
            }
        }
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM

        val rightAxis = chart.getAxisRight()
        rightAxis.setEnabled(false)

        // Turns kg back to grams and truncates: 3.4567 gives 3456.7, shown as "3456 g".
        chart.axisLeft.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                return (value * 1000).toInt().toString() + " g"
            }
        }

        chart.setScaleEnabled(true)
        // disable highlight onTouch
        lineData.setHighlightEnabled(false)

        // Only onChartScale does anything: it logs the chart's scaleX and scaleY under the tag
        // myLog, not the callback's scale arguments.
        chart.setOnChartGestureListener(object : OnChartGestureListener {
            override fun onChartGestureStart(me: MotionEvent?,
                                             lastPerformedGesture: ChartTouchListener.ChartGesture?) {
            }

            override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
            }

            override fun onChartLongPressed(me: MotionEvent?) {
            }

            override fun onChartDoubleTapped(me: MotionEvent?) {
            }

            override fun onChartSingleTapped(me: MotionEvent?) {
            }

            override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {
            }

            override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
                val sx = chart.scaleX
                val sy = chart.scaleY
                Log.d("myLog", "scaleX : $sx - scaleY : $sy")
            }

            override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
            }
        })

        // Stops zooming in at 36 x units, about 36 / 1.4285715 = 25.2 days, which caps the x zoom
        // of the zoomIn steps below.
        chart.setVisibleXRangeMinimum(36f)

        chart.invalidate()
        // Twelve zoomIn steps around the centre, then zoom multiplies the current scale by 1 on x
        // and 0.05 on y, cutting the y zoom to a twentieth; moveViewToX(0f) then puts x = 0,
        // birth, at the left edge.
        chart.zoomIn()
        chart.zoomIn()
        chart.zoomIn()
        chart.zoomIn()
        chart.zoomIn()
        chart.zoomIn()
        chart.zoomIn()
        chart.zoomIn()
        chart.zoomIn()
        chart.zoomIn()
        chart.zoomIn()
        chart.zoomIn()
        chart.zoom(1f, 0.05f, 0f, 0f)
        chart.moveViewToX(0f)
    }

    companion object {

        /**
         * Puts the baby id under "id", the key onCreate reads.
         */
        fun startActivity(context: Context, id: Int) {
            val intent = Intent(context, GraphActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }
}
