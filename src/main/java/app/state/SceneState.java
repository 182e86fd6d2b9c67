/*
 * Immutable holder of one mesh part's texture id, draw mode and coordinate arrays.
 */
package app.state;

// media3's Projection.SubMesh: one part of a projection mesh (texture, draw mode, vertex and texture coordinates).
public final class SceneState {
    public final int textureId;
    public final int mode;
    public final float[] vertices;
    public final float[] textureCoords;

    /**
     * mode comes last here, and the arrays are kept as passed rather than copied.
     */
    public SceneState(int textureId, float[] vertices, float[] textureCoords, int mode) {
        this.textureId = textureId;
        this.vertices = vertices;
        this.textureCoords = textureCoords;
        this.mode = mode;
    }
}
