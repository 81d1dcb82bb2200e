package unnamed;

import android.opengl.GLES31;

import java.nio.FloatBuffer;

public final class MeshData {
    public final FloatBuffer primary;
    public final FloatBuffer secondary;
    public final int vertexCount;
    public final int primitiveMode;

    public MeshData(MeshSource mesh) {
        float[] primaryArray = (float[]) mesh.positions;
        vertexCount = primaryArray.length / 3;
        primary = GlBufferUtil.createFloatBuffer(primaryArray);
        secondary = GlBufferUtil.createFloatBuffer((float[]) mesh.texCoords);
        primitiveMode = switch (mesh.drawMode) {
            case 1 -> GLES31.GL_TRIANGLE_STRIP;
            case 2 -> GLES31.GL_TRIANGLE_FAN;
            default -> GLES31.GL_TRIANGLES;
        };
    }

    public MeshData(MeshSource mesh, boolean compat) {
        float[] primaryArray = (float[]) mesh.positions;
        vertexCount = primaryArray.length / 3;
        primary = GlBufferUtilCompat.createFloatBuffer(primaryArray);
        secondary = GlBufferUtilCompat.createFloatBuffer((float[]) mesh.texCoords);
        primitiveMode = switch (mesh.drawMode) {
            case 1 -> GLES31.GL_TRIANGLE_STRIP;
            case 2 -> GLES31.GL_TRIANGLE_FAN;
            default -> GLES31.GL_TRIANGLES;
        };
    }
}
