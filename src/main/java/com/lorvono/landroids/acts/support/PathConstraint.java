package com.lorvono.landroids.acts.support;

/**
 * Lays its bones along the path shown by the target slot: the bones' world positions move, by {@code mixX}, to points
 * spaced {@code spacing} apart from {@code position} along the lines through the path's points.
 */
public class PathConstraint implements Task {
    public final PathConstraintData data;
    public final SortedList<Bone> bones;
    public TextAppearanceHolder target;
    public boolean active;
    private float[] world = new float[0];

    public PathConstraint(PathConstraintData data, RigState skeleton) {
        this.data = data;
        bones = new SortedList<>(data.bones.size);
        for (BoneData boneData : data.bones) bones.add(skeleton.bones.get(boneData.index));
        target = skeleton.slots.get(data.target.index);
    }

    @Override
    public void run() {
        if (!(target.typeface instanceof ChartSeries) || data.mixX == 0) return;
        ChartSeries path = (ChartSeries) target.typeface;
        int count = path.worldVerticesLength;
        if (count < 4) return;
        if (world.length < count) world = new float[count];
        path.computeWorldVertices(target.fontResolver.loader.bones, target.fontResolver, count, world);
        float distance = data.position;
        for (int i = 0; i < bones.size; i++, distance += data.spacing) {
            Bone bone = bones.get(i);
            float left = distance, x = world[count - 2], y = world[count - 1];
            for (int v = 0; v + 3 < count; v += 2) {
                float dx = world[v + 2] - world[v], dy = world[v + 3] - world[v + 1];
                float length = (float) Math.sqrt(dx * dx + dy * dy);
                if (left <= length) {
                    float t = length == 0 ? 0 : Math.max(0, left) / length;
                    x = world[v] + dx * t;
                    y = world[v + 1] + dy * t;
                    break;
                }
                left -= length;
            }
            bone.worldX += (x - bone.worldX) * data.mixX;
            bone.worldY += (y - bone.worldY) * data.mixX;
            bone.appliedValid = false;
        }
    }

    @Override
    public String toString() {
        return data.name;
    }
}
