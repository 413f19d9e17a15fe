// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package cpw.mods.fml.client.config;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;

public class GuiSlider extends GuiButton {
    public String dispString, suffix;
    public double minValue, maxValue, sliderValue;
    public boolean showDecimal, drawString;
    public ISlider parent;

    public GuiSlider(int id, int x, int y, int width, int height, String prefix, String suffix, double min, double max,
                     double value, boolean showDecimal, boolean drawString, ISlider parent) {
        super(id, x, y, width, height, prefix);
        dispString = prefix; this.suffix = suffix; minValue = min; maxValue = max;
        this.showDecimal = showDecimal; this.drawString = drawString; this.parent = parent;
        setValue(value);
        field_146126_j = text();
    }

    public double getValue() { return minValue + (maxValue - minValue) * sliderValue; }
    public void setValue(double v) { sliderValue = maxValue == minValue ? 0 : (Math.max(minValue, Math.min(maxValue, v)) - minValue) / (maxValue - minValue); }

    public void updateSlider() {
        sliderValue = Math.max(0, Math.min(1, sliderValue));
        field_146126_j = text();
        if (parent != null) parent.onChangeSliderValue(this);
    }

    private String text() {
        if (!drawString) return "";
        double v = getValue();
        return dispString + (showDecimal ? String.format("%.2f", v) : String.valueOf(Math.round(v))) + suffix;
    }

    /**
     * Only a press moves the value here; the stub does not follow drags, while Forge's GuiSlider
     * keeps updating as the mouse is dragged.
     */
    @Override
    public boolean func_146116_c(Minecraft mc, int mx, int my) {
        if (!super.func_146116_c(mc, mx, my)) return false;
        sliderValue = (mx - x) / (double) width;
        updateSlider();
        return true;
    }

    public interface ISlider {
        void onChangeSliderValue(GuiSlider slider);
    }
}
