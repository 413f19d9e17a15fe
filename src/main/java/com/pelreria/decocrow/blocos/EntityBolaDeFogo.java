package com.pelreria.decocrow.blocos;

import cpw.mods.fml.common.registry.IEntityAdditionalSpawnData;

import io.netty.buffer.ByteBuf;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

// Bola de fogo sem gravidade que anda em linha reta com velocidade fixa.
//
// A simulação é própria: atravessa líquidos e blocos sem caixa de colisão
// (e blocos de luz), apagando-se só quando encosta numa criatura ou numa
// parede de verdade. IEntityAdditionalSpawnData leva a semente e a
// velocidade pro cliente.
public class EntityBolaDeFogo extends Entity implements IEntityAdditionalSpawnData {

    /**
     * Distance covered per tick, in blocks. Over the 120-tick lifetime that is at most 0.85 × 120
     * = 102 blocks.
     */
    public static final double VELOCIDADE = 0.85;

    public static final DamageSource FOGO_ARMADILHA =
            new DamageSource("decocrow.bola_de_fogo").func_76361_j();

    private static final int VIDA_MAX = 120; // ~6s: se não bateu em nada, some.

    private float dano = 5f;

    /** Semente aleatória da bola; vai pro cliente no dado de spawn. */
    public int semente;

    public EntityBolaDeFogo(World mundo) {
        super(mundo);
        func_70105_a(0.7f, 0.7f);
        field_70129_M = field_70131_O / 2f; // origem no meio da caixa
        field_70145_X = true;               // não para em blocos: a parede decide
        // Seed is drawn in the range 0 to 9999 on both sides. On the client, readSpawnData later
        // replaces it with the server's value.
        this.semente = mundo.field_73012_v.nextInt(10000);
    }

    /** A direção é normalizada e escalada pela VELOCIDADE. */
    public EntityBolaDeFogo(World mundo, double x, double y, double z,
                            double dirX, double dirY, double dirZ, float dano) {
        this(mundo);
        func_70107_b(x, y, z);
        double n = Math.sqrt(dirX * dirX + dirY * dirY + dirZ * dirZ);
        // A zero direction would divide by zero. Forcing n to 1 leaves the motion at zero, so the
        // ball stays put until VIDA_MAX removes it.
        if (n < 1e-6) n = 1;
        field_70159_w = dirX / n * VELOCIDADE;
        field_70181_x = dirY / n * VELOCIDADE;
        field_70179_y = dirZ / n * VELOCIDADE;
        this.dano = dano;
    }

    /**
     * No watched data is registered; the seed and motion reach the client only through the spawn
     * data.
     */
    @Override protected void func_70088_a() {}

    @Override public void func_70071_h_() {
        super.func_70071_h_();
        // The lifetime check runs before any movement, on both sides, so a ball that never touches
        // anything still goes away.
        if (field_70173_aa > VIDA_MAX) { func_70106_y(); return; }

        Vec3 aqui = Vec3.func_72443_a(field_70165_t, field_70163_u, field_70161_v);
        Vec3 ali = Vec3.func_72443_a(field_70165_t + field_70159_w,
                field_70163_u + field_70181_x, field_70161_v + field_70179_y);

        // O bloco que paramos de atravessar e a distância até ele, em
        // andamento: se um inimigo cair além da parede, não conta. O raio
        // fura blocos líquidos e vazados.
        MovingObjectPosition bateu = parede(aqui, ali);
        // With no wall in this step the reach is unbounded, so every creature in the swept box
        // qualifies.
        double alcance = bateu != null && bateu.field_72307_f != null
                ? bateu.field_72307_f.func_72438_d(aqui) : Double.MAX_VALUE;

        // Creature hits are decided only on the server. Walls are checked on both sides, so the
        // client also removes the ball locally when it reaches one.
        if (!field_70170_p.field_72995_K) {
            // The current box is stretched along this tick's motion and grown 0.3 on every side,
            // so a fast ball cannot pass a target between ticks.
            AxisAlignedBB caixa = field_70121_D
                    .func_72321_a(field_70159_w, field_70181_x, field_70179_y)
                    .func_72314_b(0.3, 0.3, 0.3);
            for (Object o : field_70170_p.func_72839_b(this, caixa)) {
                if (!(o instanceof EntityLivingBase)) continue;
                EntityLivingBase alvo = (EntityLivingBase) o;
                // Players in creative mode are passed through, not hit.
                if (alvo instanceof EntityPlayer
                        && ((EntityPlayer) alvo).field_71075_bZ.field_75098_d) continue;
                // o acerto vale se for ANTES da parede (com folga do raio do
                // alvo, pro peito contar e não só o pé)
                Vec3 centro = Vec3.func_72443_a(alvo.field_70165_t,
                        alvo.field_70121_D.field_72338_b + alvo.field_70131_O * 0.5,
                        alvo.field_70161_v);
                if (centro.func_72438_d(aqui) > alcance + 0.6) continue;
                alvo.func_70097_a(FOGO_ARMADILHA, dano);
                alvo.func_70015_d(4); // queima um tiquinho
                apagar(alvo.field_70165_t,
                        alvo.field_70121_D.field_72338_b + alvo.field_70131_O * 0.6,
                        alvo.field_70161_v);
                // Only the first qualifying creature is hit. apagar has already removed the ball,
                // so returning also skips the wall check and the move.
                return;
            }
        }

        // A creature in front of the wall was handled above, so the creature takes priority over
        // the wall in the same tick.
        if (bateu != null && bateu.field_72307_f != null) {
            apagar(bateu.field_72307_f.field_72450_a,
                    bateu.field_72307_f.field_72448_b,
                    bateu.field_72307_f.field_72449_c);
            return;
        }

        // avança em linha reta
        func_70107_b(field_70165_t + field_70159_w,
                field_70163_u + field_70181_x,
                field_70161_v + field_70179_y);
    }

    /** Anda até bater numa parede de verdade: pula blocos líquidos, blocos
     *  de luz e blocos sem caixa de colisão. */
    private MovingObjectPosition parede(Vec3 origem, Vec3 destino) {
        double dx = destino.field_72450_a - origem.field_72450_a;
        double dy = destino.field_72448_b - origem.field_72448_b;
        double dz = destino.field_72449_c - origem.field_72449_c;
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // A zero-length segment has no direction to step along, so it counts as no wall.
        if (len < 1e-6) return null;
        dx /= len; dy /= len; dz /= len;

        Vec3 ini = origem;
        // At most 8 passable blocks are skipped in one step. Past that the method returns null and
        // the ball moves as if the way were clear.
        for (int volta = 0; volta < 8; volta++) {
            MovingObjectPosition m = field_70170_p.func_147447_a(
                    ini, destino, false, true, false);
            if (m == null || m.field_72307_f == null
                    || m.field_72313_a != MovingObjectPosition.MovingObjectType.BLOCK) {
                return m; // parede (ou ar)
            }
            Block b = field_70170_p.func_147439_a(
                    m.field_72311_b, m.field_72312_c, m.field_72309_d);
            // Any BlocoLuz, and any block with no collision box at that spot, counts as passable.
            // Everything else is a wall.
            boolean vazado = b instanceof BlocoLuz
                    || b.func_149668_a(field_70170_p,
                        m.field_72311_b, m.field_72312_c, m.field_72309_d) == null;
            if (!vazado) return m;
            // atravessou o que nem parede é: anda uns centímetros além e
            // pergunta de novo em linha reta
            double x = m.field_72307_f.field_72450_a;
            double y = m.field_72307_f.field_72448_b;
            double z = m.field_72307_f.field_72449_c;
            // Walks in 0.05 steps until leaving the hit block's cell, capped at 60 steps (3
            // blocks). The longest path through a cell is its diagonal, about 1.73 blocks or 35
            // steps.
            for (int passo = 0; passo < 60; passo++) {
                x += dx * 0.05; y += dy * 0.05; z += dz * 0.05;
                if (Math.floor(x) != m.field_72311_b
                        || Math.floor(y) != m.field_72312_c
                        || Math.floor(z) != m.field_72309_d) break;
            }
            ini = Vec3.func_72443_a(x, y, z);
            // Once the restart point is past the end of this tick's segment, nothing solid lies in
            // the step.
            if (ini.func_72438_d(origem) >= len) return null;
        }
        return null;
    }

    /**
     * Sound and particles are produced only on the server. Removal happens on whichever side calls
     * this.
     */
    private void apagar(double x, double y, double z) {
        if (!field_70170_p.field_72995_K) {
            field_70170_p.func_72908_a(x, y, z, "random.fizz", 0.7f, 1.5f);
            if (field_70170_p instanceof WorldServer) {
                WorldServer ws = (WorldServer) field_70170_p;
                ws.func_147487_a("flame", x, y, z, 7, 0.16, 0.16, 0.16, 0.035);
                ws.func_147487_a("largesmoke", x, y, z, 3, 0.1, 0.1, 0.1, 0.01);
            }
        }
        func_70106_y();
    }

    // --- aparência -----------------------------------------------------

    @Override public boolean func_70039_c(NBTTagCompound tag) { return false; }
    @Override public int func_70070_b(float parcial) { return 0xF000F0; } // brilha no escuro
    @Override public float func_70013_c(float parcial) { return 1f; }
    @Override public boolean func_70067_L() { return false; }
    @Override public boolean func_90999_ad() { return false; }

    /**
     * Only the damage is restored here. The seed is not saved, so a reloaded ball keeps the one
     * drawn in the constructor.
     */
    @Override protected void func_70037_a(NBTTagCompound tag) {
        dano = tag.func_74760_g("dano");
    }
    @Override protected void func_70014_b(NBTTagCompound tag) {
        tag.func_74776_a("dano", dano);
    }

    // --- rede ----------------------------------------------------------

    @Override public void writeSpawnData(ByteBuf buf) {
        // Order must match readSpawnData: the int seed, then three floats. Motion is narrowed to
        // float, so the client's velocity can differ in the last digits.
        buf.writeInt(semente);
        buf.writeFloat((float) field_70159_w);
        buf.writeFloat((float) field_70181_x);
        buf.writeFloat((float) field_70179_y);
    }

    @Override public void readSpawnData(ByteBuf buf) {
        semente = buf.readInt();
        field_70159_w = buf.readFloat();
        field_70181_x = buf.readFloat();
        field_70179_y = buf.readFloat();
    }
}
