/*
 * Builds a posed rig instance from a ConfigRegistry: one Bone per bone entry linked into a parent
 * tree, one slot per zone entry, and the IK, transform and path constraints. The constructor then
 * computes an update order in resolvedSet, where a bone's applied flag marks it as already placed.
 * sortBone places parents before children. Constraints are placed by their order value, after the
 * bones they read, and clearUpdateFlags unmarks descendants so they are placed again after the
 * constraint that moves them. findBone and getAttachment are lookups over the built state.
 */
package com.lorvono.landroids.acts.support;

import java.util.Iterator;

public class RigState {
    public float offsetX;
    public float offsetY;
    public float rotation;
    public float scaleX = 1;
    public float scaleY = 1;
    public float time;
    /**
     * Update order: bones and constraints in the sequence the constructor placed them.
     */
    public final SortedList<Task> resolvedSet = new SortedList();
    /**
     * Bones that a constraint reached before they were placed in resolvedSet; filled by the
     * constructor.
     */
    public final SortedList<Bone> deferred = new SortedList();
    public final ConfigRegistry data;
    public final SortedList<Bone> bones;
    public final SortedList<TextAppearanceHolder> slots;
    /**
     * A list separate from slots that is not final, holding the same slot objects in the same
     * initial order.
     */
    public SortedList<TextAppearanceHolder> drawOrder;
    public final SortedList<IkConstraint> ikConstraints;
    public final SortedList<TransformConstraint> transformConstraints;
    public final SortedList<PathConstraint> pathConstraints;
    public final Color2 tint;

    public RigState(ConfigRegistry skeletonData) {
        Bone parentBone;
        this.data = skeletonData;
        this.bones = new SortedList((boolean) true, skeletonData.keys.size);
        Iterator b = skeletonData.keys.iterator();
        // Parents are looked up by index among the bones built so far, so each bone's parent must
        // come earlier in keys. An entry with a null parent becomes a root Bone.
        while (b.hasNext()) {
            BoneData boneData = (BoneData) b.next();
            if (boneData.parent == null) {
                parentBone = new Bone(boneData, this, null);
            } else {
                parentBone = this.bones.get(boneData.parent.index);
                Bone newBone = new Bone(boneData, this, parentBone);
                parentBone.children.add(newBone);
                parentBone = newBone;
            }
            this.bones.add(parentBone);
        }
        this.slots = new SortedList((boolean) true, skeletonData.zones.size);
        this.drawOrder = new SortedList((boolean) true, skeletonData.zones.size);
        b = skeletonData.zones.iterator();
        while (b.hasNext()) {
            SlotData slotData = (SlotData) b.next();
            // Each slot is bound to the already-built bone at its bone index.
            TextAppearanceHolder slot = new TextAppearanceHolder(slotData, this.bones.get(slotData.bone.index));
            this.slots.add(slot);
            this.drawOrder.add(slot);
        }
        this.ikConstraints = new SortedList((boolean) true, skeletonData.profiles.size);
        b = skeletonData.profiles.iterator();
        while (b.hasNext()) {
            this.ikConstraints.add(new IkConstraint((IkConstraintData) b.next(), this));
        }
        this.transformConstraints = new SortedList((boolean) true, skeletonData.groups.size);
        b = skeletonData.groups.iterator();
        while (b.hasNext()) {
            this.transformConstraints.add(new TransformConstraint((TransformConstraintData) b.next(), this));
        }
        this.pathConstraints = new SortedList((boolean) true, skeletonData.rules.size);
        b = skeletonData.rules.iterator();
        while (b.hasNext()) {
            this.pathConstraints.add(new PathConstraint((PathConstraintData) b.next(), this));
        }
        // All four tint components start at 1.
        this.tint = new Color2(1, 1, 1, 1);
        this.resolvedSet.clear();
        this.deferred.clear();

        SortedList<Bone> sortedList = this.bones;
        int boneCount = sortedList.size;
        Object[] boneItems = sortedList.items;
        int i;
        Bone bone;
        // Bones that need a skin start inactive and pre-marked as applied. sortBone therefore
        // never places them, and clearUpdateFlags leaves them alone.
        for (i = 0; i < boneCount; i++) {
            bone = (Bone) boneItems[i];
            bone.applied = bone.data.skinRequired;
            bone.active = !bone.applied;
        }
        int ikCount = this.ikConstraints.size;
        int transformCount = this.transformConstraints.size;
        int pathCount = this.pathConstraints.size;
        // Order values 0 up to the total constraint count minus one are tried. A value that no
        // constraint uses places nothing.
        int constraintCount = (ikCount + transformCount) + pathCount;
        Object[] ikItems = this.ikConstraints.items;
        Object[] transformItems = this.transformConstraints.items;
        Object[] pathItems = this.pathConstraints.items;

        // Each order value is taken by the first matching IK, transform or path constraint, in that priority.
        outer:
        for (int ii = 0; ii < constraintCount; ii++) {
            for (i = 0; i < ikCount; i++) {
                IkConstraint IKConstraint = (IkConstraint) ikItems[i];
                ConstraintData constraintData = IKConstraint.data;
                if (constraintData.order == ii) {
                    boolean z;
                    // A constraint runs only if its target bone is active and it needs no skin. An
                    // inactive constraint is not placed, and its bones are left unmarked.
                    if (!IKConstraint.target.active || constraintData.skinRequired) {
                        z = false;
                    } else {
                        z = true;
                    }
                    IKConstraint.active = z;
                    if (z) {
                        // The target and the first constrained bone are placed before the
                        // constraint, so both come earlier in resolvedSet.
                        sortBone(IKConstraint.target);
                        SortedList<Bone> ikBones = IKConstraint.bones;
                        Bone ikTarget = (Bone) ikBones.first();
                        sortBone(ikTarget);
                        // With more than one bone, the last bone is recorded in deferred if it has
                        // not been placed yet.
                        if (ikBones.size > 1) {
                            Bone parentBone2 = (Bone) ikBones.peek();
                            if (!this.resolvedSet.contains(parentBone2, true)) {
                                this.deferred.add(parentBone2);
                            }
                        }
                        this.resolvedSet.add(IKConstraint);
                        // Descendants of the first bone are unmarked so that the final loop places
                        // them after this constraint. The last bone is then marked applied, so
                        // sortBone will not place it on its own.
                        clearUpdateFlags(ikTarget.children);
                        ((Bone) ikBones.peek()).applied = true;
                    }
                    continue outer;
                }
            }
            for (i = 0; i < transformCount; i++) {
                TransformConstraint transformConstraint = (TransformConstraint) transformItems[i];
                ConstraintData constraintData = transformConstraint.data;
                if (constraintData.order == ii) {
                    boolean z;
                    if (!transformConstraint.target.active || constraintData.skinRequired) {
                        z = false;
                    } else {
                        z = true;
                    }
                    transformConstraint.active = z;
                    if (z) {
                        sortBone(transformConstraint.target);
                        SortedList<Bone> transformBones = transformConstraint.bones;
                        int boneSize = transformBones.size;
                        // In local mode only each bone's parent is placed now, and the bone itself
                        // goes to deferred while unplaced. Otherwise each bone is placed directly.
                        if (transformConstraint.data.local) {
                            int i2 = 0;
                            while (i2 < boneSize) {
                                Bone bone2 = (Bone) transformBones.get(i2);
                                sortBone(bone2.parent);
                                if (!this.resolvedSet.contains(bone2, true)) {
                                    this.deferred.add(bone2);
                                }
                                i2++;
                            }
                        } else {
                            for (int i3 = 0; i3 < boneSize; i3++) {
                                sortBone((Bone) transformBones.get(i3));
                            }
                        }
                        this.resolvedSet.add(transformConstraint);
                        // Children are unmarked first and the constrained bones are marked applied
                        // afterwards. Descendants are then placed after the constraint, while the
                        // constrained bones are not added again.
                        for (int check = 0; check < boneSize; check++) {
                            clearUpdateFlags(((Bone) transformBones.get(check)).children);
                        }
                        for (int k = 0; k < boneSize; k++) {
                            ((Bone) transformBones.get(k)).applied = true;
                        }
                    }
                    continue outer;
                }
            }
            for (i = 0; i < pathCount; i++) {
                PathConstraint pathConstraint = (PathConstraint) pathItems[i];
                ConstraintData constraintData = pathConstraint.data;
                if (constraintData.order == ii) {
                    boolean z;
                    // A path constraint targets a slot, so its activity comes from the slot's
                    // bone.
                    if (!pathConstraint.target.fontResolver.active || constraintData.skinRequired) {
                        z = false;
                    } else {
                        z = true;
                    }
                    pathConstraint.active = z;
                    if (z) {
                        TextAppearanceHolder slot2 = pathConstraint.target;
                        int slotIndex2 = slot2.params.index;
                        Bone slotBone = slot2.fontResolver;
                        // Bones used by the active skin's attachments for this slot, and by the
                        // slot's current attachment, are placed before the path bones.
                        if (this.data.activeSlot != null) {
                            applyPathTarget(this.data.activeSlot, slotIndex2, slotBone);
                        }
                        FontHandle attachment = slot2.typeface;
                        if (attachment instanceof ChartSeries) {
                            applyDeform(attachment, slotBone);
                        }
                        SortedList<Bone> pathBones = pathConstraint.bones;
                        int boneCount2 = pathBones.size;
                        for (int i4 = 0; i4 < boneCount2; i4++) {
                            sortBone((Bone) pathBones.get(i4));
                        }
                        this.resolvedSet.add(pathConstraint);
                        for (int check2 = 0; check2 < boneCount2; check2++) {
                            clearUpdateFlags(((Bone) pathBones.get(check2)).children);
                        }
                        for (int k = 0; k < boneCount2; k++) {
                            ((Bone) pathBones.get(k)).applied = true;
                        }
                    }
                    continue outer;
                }
            }
        }
        // Places every bone still unmarked, including the descendants unmarked above. Each one
        // lands in resolvedSet after its parent.
        for (i = 0; i < boneCount; i++) {
            sortBone((Bone) boneItems[i]);
        }
    }

    /**
     * Walks every entry of the skin's attachments and passes only those belonging to slotIndex to
     * applyDeform.
     */
    public final void applyPathTarget(Skin target, int slotIndex, Bone bone) {
        Iterator iterator = target.attachments.entries();
        while (iterator.hasNext()) {
            Skin.Entry entry = (Skin.Entry) iterator.next();
            if (entry.slotIndex == slotIndex) {
                applyDeform(entry.attachment, bone);
            }
        }
    }

    /**
     * Only ChartSeries attachments have an effect. Without a bone index array the given slot bone
     * is placed; otherwise every listed bone is placed.
     */
    public final void applyDeform(FontHandle sourceAttachment, Bone bone) {
        if (sourceAttachment instanceof ChartSeries) {
            int i;
            int[] boneIndices = ((ChartSeries) sourceAttachment).bones;
            if (boneIndices == null) {
                sortBone(bone);
                return;
            }
            SortedList<Bone> bones = this.bones;
            int n = boneIndices.length;
            // Each group is a bone count followed by that many bone indices.
            for (int i2 = 0; i2 < n; i2 = i) {
                // i becomes the end of the current group. For {2, 0, 3, 1, 5}: i2=0 gives i=3,
                // which places bones 0 and 3; then i2=3 gives i=5, which places bone 5.
                i = boneIndices[i2] + (i2 + 1);
                for (i2++; i2 < i; i2++) {
                    sortBone(bones.get(boneIndices[i2]));
                }
            }
        }
    }

    @Override
    public String toString() {
        // Falls back to Object's toString when the data has no name.
        String str = this.data.name;
        return str == null ? super.toString() : str;
    }

    public FontHandle getAttachment(int slotIndex, String attachmentName) {
        // A null name throws. With no active skin the lookup returns null rather than failing.
        if (attachmentName == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        } else if (this.data.activeSlot != null) {
            return this.data.activeSlot.getAttachment(slotIndex, attachmentName);
        } else {
            return null;
        }
    }

    /**
     * Linear scan that returns the first bone whose data name matches exactly, or null when none
     * does; a null name throws.
     */
    public Bone findBone(String boneName) {
        if (boneName == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        SortedList<Bone> bones = this.bones;
        int n = bones.size;
        for (int i = 0; i < n; i++) {
            Bone bone = bones.get(i);
            if (bone.data.name.equals(boneName)) {
                return bone;
            }
        }
        return null;
    }

    /**
     * Clears applied on each active bone and recurses into the children of those that were
     * applied. Inactive bones keep their flag, so skin-only bones stay excluded.
     */
    public final void clearUpdateFlags(SortedList<Bone> bones) {
        for (int i = 0; i < bones.size; i++) {
            Bone bone = (Bone) bones.get(i);
            if (bone.active) {
                if (bone.applied) {
                    clearUpdateFlags(bone.children);
                }
                bone.applied = false;
            }
        }
    }

    /**
     * Places a bone at most once, placing its parents first by recursion, so every parent precedes
     * its child in resolvedSet. An applied bone, including one marked by a constraint, is skipped.
     */
    public final void sortBone(Bone bone) {
        if (!bone.applied) {
            Bone parent = bone.parent;
            if (parent != null) {
                sortBone(parent);
            }
            bone.applied = true;
            this.resolvedSet.add(bone);
        }
    }
}
