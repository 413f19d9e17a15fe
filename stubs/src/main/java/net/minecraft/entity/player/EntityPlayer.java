// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase implements ICommandSender {
    public final InventoryPlayer field_71071_by = new InventoryPlayer();
    public final PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    public Container field_71070_bA;
    public EntityPlayer twin;
    public final List<IChatComponent> chat = new ArrayList<IChatComponent>();
    private final GameProfile profile;

    public EntityPlayer(World world, GameProfile profile) {
        super(world);
        this.profile = profile;
        if (profile.getId() != null) uuid = profile.getId();
    }

    protected void func_70088_a() {}
    protected void func_70037_a(NBTTagCompound tag) {}
    protected void func_70014_b(NBTTagCompound tag) {}

    public GameProfile func_146103_bH() { return profile; }
    public String func_70005_c_() { return profile.getName(); }
    public void func_145747_a(IChatComponent message) { chat.add(message); }

    public boolean func_70003_b(int level, String command) {
        MinecraftServer s = MinecraftServer.func_71276_C();
        return level <= (s != null && s.func_71203_ab().func_152596_g(profile) ? 4 : 0);
    }

    public ItemStack func_70694_bm() { return field_71071_by.getCurrentItem(); }
    public ItemStack func_71045_bC() { return field_71071_by.getCurrentItem(); }
    /**
     * Always allows the edit; Minecraft checks the player's edit capability and whether the held
     * item may edit blocks.
     */
    public boolean func_82247_a(int x, int y, int z, int side, ItemStack stack) { return true; }

    /**
     * Refuses every hit on a creative player; Minecraft checks the damage-disabled capability
     * instead and still lets void damage through.
     */
    public boolean func_70097_a(DamageSource source, float amount) {
        return !field_71075_bZ.field_75098_d && super.func_70097_a(source, amount);
    }

    /**
     * Builds a container of just the inventory's slots; in Minecraft this method is empty on the
     * base player, and the server player opens a chest container that also holds the player's own
     * slots.
     */
    public void func_71007_a(final IInventory inv) {
        if (field_70170_p.field_72995_K) return;
        inv.func_70295_k_();
        field_71070_bA = new Container() {
            { for (int i = 0; i < inv.func_70302_i_(); i++) func_75146_a(new Slot(inv, i, 0, 0)); }
            public boolean func_75145_c(EntityPlayer p) { return inv.func_70300_a(p); }
        };
    }

    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler h = NetworkRegistry.INSTANCE.guiHandler(mod);
        if (h == null) return;
        if (world.field_72995_K) {
            show(h.getClientGuiElement(id, this, world, x, y, z));
            return;
        }
        Object server = h.getServerGuiElement(id, this, world, x, y, z);
        if (server == null) return;
        field_71070_bA = (Container) server;
        if (twin != null) show(h.getClientGuiElement(id, twin, twin.field_70170_p, x, y, z));
    }

    private static void show(Object gui) {
        Minecraft mc = Minecraft.func_71410_x();
        if (gui != null && mc != null) mc.func_147108_a((GuiScreen) gui);
    }

    public boolean rightClickBlock(int x, int y, int z, int side, float hx, float hy, float hz) {
        World w = field_70170_p;
        boolean done = w.func_147439_a(x, y, z).func_149727_a(w, x, y, z, this, side, hx, hy, hz);
        ItemStack s = func_71045_bC();
        if (!done && s != null) {
            done = s.func_77973_b().func_77648_a(s, this, w, x, y, z, side, hx, hy, hz);
            clearEmptyHand();
        }
        if (w.field_72995_K && twin != null) done = twin.rightClickBlock(x, y, z, side, hx, hy, hz);
        return done;
    }

    public void rightClickAir() {
        ItemStack s = func_71045_bC();
        if (s != null) {
            field_71071_by.func_70299_a(field_71071_by.currentItem, s.func_77973_b().func_77659_a(s, field_70170_p, this));
            clearEmptyHand();
        }
        if (field_70170_p.field_72995_K && twin != null) twin.rightClickAir();
    }

    private void clearEmptyHand() {
        ItemStack s = func_71045_bC();
        if (s != null && s.field_77994_a <= 0) field_71071_by.func_70299_a(field_71071_by.currentItem, null);
    }
}
