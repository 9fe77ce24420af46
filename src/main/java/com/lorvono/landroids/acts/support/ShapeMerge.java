package com.lorvono.landroids.acts.support;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.Path;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class ShapeMerge implements PathProvider, PathMerger {
    public final String name;
    public final MergeData shapeData;
    public final Path resultPath = new Path();
    public final Path tempPath = new Path();
    public final Path outPath = new Path();
    public final List<PathProvider> children = new ArrayList<>();

    public ShapeMerge(MergeData shapeData) {
        this.name = shapeData.name;
        this.shapeData = shapeData;
    }

    @Override
    public Path getPath() {
        outPath.reset();
        if (shapeData.hidden) {
            return outPath;
        }
        switch (shapeData.mode.ordinal()) {
            case 0:
                for (int i = 0; i < children.size(); i++) {
                    outPath.addPath(children.get(i).getPath());
                }
                break;
            case 1:
                combine(Path.Op.UNION);    // Path.Op.UNION 联合
                break;
            case 2:
                combine(Path.Op.REVERSE_DIFFERENCE);
                break;
            case 3:
                combine(Path.Op.INTERSECT);   // Path.Op.INTERSECT 交集
                break;
            case 4:
                combine(Path.Op.XOR);  // 相当于两图形合并，然后减去相交部分
                break;
        }
        return outPath;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final void combine(Path.Op op) {
        tempPath.reset();
        resultPath.reset();
        for (int i = children.size() - 1; i >= 1; i--) {
            PathProvider content = children.get(i);
            if (content instanceof ContentGroup) {
                ContentGroup contentGroup = (ContentGroup) content;
                List<PathProvider> pathList = contentGroup.getContents();
                for (int j = pathList.size() - 1; j >= 0; j--) {
                    Path path = pathList.get(j).getPath();
                    Transform groupTransform = contentGroup.transform;
                    Matrix matrix;
                    if (groupTransform != null) {
                        matrix = groupTransform.getMatrix();
                    } else {
                        contentGroup.matrix.reset();
                        matrix = contentGroup.matrix;
                    }
                    path.transform(matrix);
                    tempPath.addPath(path);
                }
            } else {
                tempPath.addPath(content.getPath());
            }
        }
        PathProvider content = children.get(0);
        if (content instanceof ContentGroup) {
            ContentGroup contentGroup = (ContentGroup) content;
            List<PathProvider> pathList = contentGroup.getContents();
            for (int j = 0; j < pathList.size(); j++) {
                Path path = pathList.get(j).getPath();
                Transform groupTransform = contentGroup.transform;
                Matrix matrix;
                if (groupTransform != null) {
                    matrix = groupTransform.getMatrix();
                } else {
                    contentGroup.matrix.reset();
                    matrix = contentGroup.matrix;
                }
                path.transform(matrix);
                resultPath.addPath(path);
            }
        } else {
            resultPath.set(content.getPath());
        }
        outPath.op(resultPath, tempPath, op);
    }

    @Override
    public void collectContents(ListIterator<Shape> contentsBefore) {
        while (contentsBefore.hasPrevious() &&
                contentsBefore.previous() != this) {
            // Do nothing
        }
        while (contentsBefore.hasPrevious()) {
            Shape content = contentsBefore.previous();
            if (content instanceof PathProvider) {
                children.add((PathProvider) content);
                contentsBefore.remove();
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void interpolate(List<Shape> contentsBefore, List<Shape> contentsAfter) {
        for (int i = 0; i < children.size(); i++) {
            children.get(i).interpolate(contentsBefore, contentsAfter);
        }
    }
}
