package com.pelreria.decocrow.client;

import com.pelreria.decocrow.DecoBlocos;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderWorldLastEvent;

import org.lwjgl.opengl.GL11;

/**
 * Enquanto o jogador segura um dos blocos invisíveis (Barreira, Barreira oculta,
 * Luz ou Música), desenha sobre cada bloco igual por perto um ícone plano que
 * encara a câmera. É só visual — não cria bloco nem toca no mundo.
 */
public class RenderBarreira {

    private static final int RAIO = 16; // blocos ao redor do jogador

    /**
     * Matching is by held item, so each block here needs an item form.
     */
    private static Block[] marcados() {
        return new Block[]{DecoBlocos.barreira, DecoBlocos.barreiraOculta,
                DecoBlocos.luz, DecoBlocos.musica};
    }

    @SubscribeEvent
    public void desenhar(RenderWorldLastEvent ev) {
        Minecraft mc = Minecraft.func_71410_x();
        EntityClientPlayerMP p = mc.field_71439_g;
        if (p == null || mc.field_71441_e == null) return;

        ItemStack mao = p.func_70694_bm();
        if (mao == null) return;
        Block alvo = null;
        for (Block b : marcados()) if (mao.func_77973_b() == Item.func_150898_a(b)) alvo = b;
        if (alvo == null) return; // não está segurando um bloco invisível

        WorldClient mundo = mc.field_71441_e;
        // The view entity may differ from the player; it is interpolated by partialTicks so the
        // icons do not jitter between ticks. The scan is still centred on the player.
        EntityLivingBase cam = mc.field_71451_h;
        double cx = cam.field_70142_S + (cam.field_70165_t - cam.field_70142_S) * ev.partialTicks;
        double cy = cam.field_70137_T + (cam.field_70163_u - cam.field_70137_T) * ev.partialTicks;
        double cz = cam.field_70136_U + (cam.field_70161_v - cam.field_70136_U) * ev.partialTicks;
        int px = (int) Math.floor(p.field_70165_t);
        int py = (int) Math.floor(p.field_70163_u);
        int pz = (int) Math.floor(p.field_70161_v);

        // direções da câmera: "direita" e "pra cima" no espaço do mundo, para o
        // ícone ser um quad que sempre encara o jogador
        double yaw = Math.toRadians(cam.field_70177_z);
        double pitch = Math.toRadians(cam.field_70125_A);
        float rx = (float) -Math.cos(yaw), rz = (float) -Math.sin(yaw);     // direita (horizontal)
        // Camera "up" leans horizontally as pitch grows: at pitch 0 it is (0, 1, 0); looking
        // straight down it lies flat.
        float cimaX = (float) (rz * Math.sin(pitch)), cimaZ = (float) (-rx * Math.sin(pitch));
        float cimaY = (float) Math.cos(pitch);                               // pra cima
        final float metade = 0.25f; // meia aresta do ícone (≈ meio bloco)

        // No return follows this push, so every push and state change is always undone at the end.
        GL11.glPushMatrix();
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        // Shifting by minus the camera position lets vertices be given in world coordinates.
        GL11.glTranslated(-cx, -cy, -cz);
        mc.func_110434_K().func_110577_a(TextureMap.field_110575_b);

        RenderHelper.func_74518_a(); // desliga a iluminação padrão
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA); // alfa correto do sprite
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glAlphaFunc(GL11.GL_GREATER, 0.1f); // descarta os pixels transparentes
        // The depth test stays on, so icons hide behind solid blocks but do not hide each other.
        GL11.glDepthMask(false); // não escreve profundidade sobre as superfícies reais

        Tessellator t = Tessellator.field_78398_a;
        t.func_78382_b();
        t.func_78380_c(240); // luz máxima
        t.func_78369_a(1f, 1f, 1f, 1f);
        // Scans 33 x 33 x 33 blocks (35937 lookups) every frame; the cost grows with the cube of
        // RAIO.
        for (int x = px - RAIO; x <= px + RAIO; x++) {
            // Y is limited to the world's height range 0..255.
            for (int y = Math.max(0, py - RAIO); y <= Math.min(255, py + RAIO); y++) {
                for (int z = pz - RAIO; z <= pz + RAIO; z++) {
                    if (mundo.func_147439_a(x, y, z) != alvo) continue;
                    IIcon icone = alvo.func_149691_a(0, mundo.func_72805_g(x, y, z));
                    if (icone == null) continue;
                    float u0 = icone.func_94209_e(), u1 = icone.func_94212_f();
                    float v0 = icone.func_94206_g(), v1 = icone.func_94210_h();
                    double bx = x + 0.5, by = y + 0.5, bz = z + 0.5;
                    // Each corner is the centre plus or minus half of "right" and "up", taken
                    // counter-clockwise as the camera sees them; bottom-left maps to (u0, v1).
                    t.func_78374_a(bx - rx * metade - cimaX * metade, by - cimaY * metade, bz - rz * metade - cimaZ * metade, u0, v1);
                    t.func_78374_a(bx + rx * metade - cimaX * metade, by - cimaY * metade, bz + rz * metade - cimaZ * metade, u1, v1);
                    t.func_78374_a(bx + rx * metade + cimaX * metade, by + cimaY * metade, bz + rz * metade + cimaZ * metade, u1, v0);
                    t.func_78374_a(bx - rx * metade + cimaX * metade, by + cimaY * metade, bz - rz * metade + cimaZ * metade, u0, v0);
                }
            }
        }
        t.func_78381_a();

        GL11.glDepthMask(true);
        GL11.glPopAttrib();
        GL11.glPopMatrix();
    }
}
