/*
 * Draws a clickable gradient-filled circle that shows a count and, unless tag is "newcircle", a
 * label wrapped to at most two lines beneath it. The constructor stores its arguments and calls
 * init, which builds the paints, the pulse animator and, through configureTextBounds, the text
 * layout that onDraw paints. setText reruns init for a new label, while setCount only changes the
 * number and redraws. The pulse never starts on its own; callers must run startAnimation.
 */
package com.zoho.salesiq.customview;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Locale;

import unnamed.AppUtils;
import unnamed.CommonUtils2;
import com.zoho.salesiq.util.FontsUtil;

public class CustomCircleView extends View{
    Context context;
    /**
     * radius is in pixels; color and endColor are the gradient's two ends; animstarttime is the
     * pulse's start delay in ms.
     */
    int radius, color, endColor, animstarttime;
    int priority;
    /**
     * The count text is drawn at half this size.
     */
    int baseSize;
    /**
     * Compared with "newcircle" in onDraw to pick the layout, so it must not be null.
     */
    String tag;
    String circleType;
    Bitmap bitmap;
    private Paint circle_paint;
    private Paint shadow_paint;
    TextPaint text_paint, count_paint, newcircle_paint;
    int display_count;
    String display_text;
    int width = 0;
    int height = 0;
    float textsize;
    StaticLayout mTextLayout;
    public ObjectAnimator scaleDown;

    public CustomCircleView(Context context,int rad,int col,int coltwo,String text,String value,int startdelay,float size,int prio, int isBaseSize, String type) {
        super(context);
        this.context=context;
        this.radius=rad;
        this.color=col;
        this.endColor=coltwo;
        this.display_text=text;
        this.tag=value;
        this.animstarttime=startdelay;
        this.textsize=size;
        this.priority=prio;
        this.baseSize = isBaseSize;
        this.circleType = type;
        init();
    }

    public void configureTextBounds(){
        // In Arabic locales each ASCII digit is swapped for the matching extended Arabic-Indic
        // digit, U+06F0 to U+06F9.
        if(Locale.getDefault().getLanguage().equals("ar")){
            display_text=display_text.trim();
            display_text=display_text.replace("0", "\u06f0");
            display_text=display_text.replace("1", "\u06f1");
            display_text=display_text.replace("2", "\u06f2");
            display_text=display_text.replace("3", "\u06f3");
            display_text=display_text.replace("4", "\u06f4");
            display_text=display_text.replace("5", "\u06f5");
            display_text=display_text.replace("6", "\u06f6");
            display_text=display_text.replace("7", "\u06f7");
            display_text=display_text.replace("8", "\u06f8");
            display_text=display_text.replace("9", "\u06f9");
        }
        //wrapping text
        int maxWidth=radius*160/100;
        mTextLayout = new StaticLayout(display_text, 0, display_text.length(), text_paint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true,TextUtils.TruncateAt.END, maxWidth);

        //truncate long text
        if(mTextLayout.getLineCount() > 2){
            int cutoff = mTextLayout.getLineEnd(1);
            int last_space = 0;
            if(display_text.charAt(cutoff-4)==' '){
                last_space = 4;
            }else{
                last_space = 3;
            }
            String truncated = display_text.substring(0, cutoff - last_space) + "...";
            mTextLayout = new StaticLayout(truncated, 0, truncated.length(), text_paint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true,TextUtils.TruncateAt.END, maxWidth);
        }
    }
    //getters
    public int getCount(){
        return display_count;
    }

    public int getPriority() {
        return priority;
    }

    public int getRadius(){
        return radius;
    }

    public void init() {
        setClickable(true);

        circle_paint = new Paint();
        shadow_paint = new Paint();
        count_paint = new TextPaint();
        text_paint = new TextPaint();
        newcircle_paint = new TextPaint();

        circle_paint.setAntiAlias(true);
        text_paint.setAntiAlias(true);
        count_paint.setAntiAlias(true);

        circle_paint.setStyle(Paint.Style.FILL_AND_STROKE);
        shadow_paint.setStyle(Paint.Style.FILL);
        shadow_paint.setAntiAlias(true);
        // Each branch builds a vertical gradient from color at y 0 to endColor at y 500, or at y
        // 430 for priority 1; CLAMP keeps endColor below that point.
        if(priority == 0)
        {
            circle_paint.setShader(new LinearGradient(getX()+getWidth()/2, 0, getX()+getWidth()/2, 500,color,endColor, Shader.TileMode.CLAMP));
        }
        else if(priority == 1)
        {
            circle_paint.setShader(new LinearGradient(getX()+getWidth()/2, 0, getX()+getWidth()/2, 430,color,endColor, Shader.TileMode.CLAMP));
        }
        else if(priority == 2)
        {
            circle_paint.setShader(new LinearGradient(getX() + getWidth() / 2, 0, getX() + getWidth() / 2, 500, color, endColor, Shader.TileMode.CLAMP));
        }
        else if(priority == 3)
        {
            circle_paint.setShader(new LinearGradient(getX()+getWidth()/2, 0, getX()+getWidth()/2, 500,color,endColor, Shader.TileMode.CLAMP));
        }
        else if(priority == 4)
        {
            circle_paint.setShader(new LinearGradient(getX()+getWidth()/2, 0, getX()+getWidth()/2, 500,color,endColor, Shader.TileMode.CLAMP));
        }
        else
        {
            circle_paint.setShader(new LinearGradient(getX()+getWidth()/2, 0, getX()+getWidth()/2, 500,color,endColor, Shader.TileMode.CLAMP));
        }
        count_paint.setColor(Color.WHITE);
        count_paint.setTextAlign(Paint.Align.CENTER);
        count_paint.setTypeface(FontsUtil.getDefaultTypeface());
        count_paint.setTextSize(34f * getResources().getConfiguration().fontScale);

        text_paint.setColor(Color.WHITE);
        text_paint.setTextAlign(AppUtils.isRtlLocale() ? Paint.Align.LEFT : Paint.Align.CENTER);
        text_paint.setTypeface(FontsUtil.getDefaultTypeface());
        text_paint.setAntiAlias(true);
        text_paint.setLinearText(true);
        // Label size follows the user's font scale, e.g. 12 at scale 1.3 gives 15.6 px.
        text_paint.setTextSize(textsize * getResources().getConfiguration().fontScale);

        newcircle_paint.setColor(Color.WHITE);
        newcircle_paint.setTextAlign(Paint.Align.CENTER);

        // Count size is half of baseSize, e.g. 80 gives 40 px; the newcircle count uses radius/2
        // in integer division, so radius 101 gives 50.
        count_paint.setTextSize(baseSize*50/100f);
        newcircle_paint.setTextSize(radius/2);

        // Scales to 97.5% and back, 2500 ms each way, repeating without end; a single value means
        // each axis starts from its current scale.
        scaleDown = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("scaleX", 0.975f),
                PropertyValuesHolder.ofFloat("scaleY", 0.975f));
        scaleDown.setDuration(2500);

        scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
        scaleDown.setRepeatCount(ObjectAnimator.INFINITE);

        scaleDown.setInterpolator(new LinearInterpolator());

        // The delay applies once, before the first cycle.
        if(animstarttime != 0){
           scaleDown.setStartDelay(animstarttime);
        }
        // Runs last because the layout needs text_paint's final size.
        configureTextBounds();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(width/2, height/2 , radius, circle_paint);
        if(tag.equals("newcircle")){
            StringBuilder text = new StringBuilder();
            String countText = CommonUtils2.appendIntAndString(display_count, "", text);
            // The newcircle style shows only the count, with its baseline 10 dp below center.
            canvas.drawText(countText, width / 2, height / 2 + AppUtils.dpToPixelsInt(10), newcircle_paint);
        }else{
            StringBuilder builder = new StringBuilder();
            String countText = CommonUtils2.appendIntAndString(display_count, "", builder);
            // The count's baseline sits 5 dp above center, and the label starts 5 dp below it.
            canvas.drawText(countText, width / 2, height / 2 - AppUtils.dpToPixelsInt(5), count_paint);
            // save/restore keeps the translate below from leaking into later drawing on this
            // canvas.
            canvas.save();

            //calculate x and y position where your text will be placed
            float textXPosition = 0;
            // Outside RTL, the layout origin moves to the horizontal center, where the
            // CENTER-aligned text_paint centers each line; in RTL it stays at x 0 with a
            // LEFT-aligned paint.
            if(!AppUtils.isRtlLocale()) {
                textXPosition = width / 2;
            }
            float textYPosition =  height / 2;

            canvas.translate(textXPosition, textYPosition + AppUtils.dpToPixelsInt(5));
            if (mTextLayout != null) {
                mTextLayout.draw(canvas);
            }
            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Sized to the diameter as far as the parent's spec allows; onDraw centers the circle in
        // the result.
        int dimen = radius*2;
        this.width = resolveSize(dimen, widthMeasureSpec);
        this.height = resolveSize(dimen, heightMeasureSpec);

        setMeasuredDimension(this.width, this.height);
    }

    public void setCount(int count){
        display_count = count;
        // The content description reads "label - count" for accessibility.
        this.setContentDescription(display_text+" - "+display_count);
        try {
            invalidate();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void setText(String set){
        this.display_text=set;
        this.setContentDescription(display_text+" - "+display_count);
        // Read before cancel(), which clears isStarted().
        boolean pulsing = scaleDown!=null && scaleDown.isStarted();
        if(scaleDown!=null) {
            scaleDown.cancel();
        }
		// init rebuilds the paints, the text layout and a new scaleDown; a pulse that was running
		// goes on with the new one.
		init();
        if(pulsing) {
            startAnimation();
        }
        invalidate(); 
    }

    public void startAnimation() {
        if(scaleDown!=null && !scaleDown.isRunning()) {
            scaleDown.start();
        }
    }
}
