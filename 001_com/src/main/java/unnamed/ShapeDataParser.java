/*
 * Parses a shape JSON object, which may be wrapped in an array, into ShapeData: a start point, a
 * closed flag and cubic curves between vertices. It reads the closed flag and three scaled point
 * lists, skipping any other fields. It then pairs each vertex with the previous vertex's
 * out-tangent and its own in-tangent, both stored relative to their vertex. A closed shape gets
 * one more curve back to the first vertex.
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShapeDataParser implements ValueParser {

   public static final ShapeDataParser INSTANCE = new ShapeDataParser();
   /**
    * Index order matters: 0 is the closed flag, 1 the vertices, 2 the in-tangents and 3 the
    * out-tangents, matching the branches in parse.
    */
   public static final JsonReader.Options shapeOptions = JsonReader.Options.a(new String[]{"c", "v", "i", "o"});


   @Override
   public ShapeData parse(JsonReader reader, float scale) throws IOException {
      boolean atToken;
      if(reader.w() == JsonReader.Token.BEGIN_ARRAY) {
         atToken = true;
      } else {
         atToken = false;
      }

      // When the object is wrapped in an array, the opening bracket is consumed here and the
      // closing one after the object.
      if(atToken) {
         reader.h();
      }

      reader.m();
      List points = null;
      List outTangents = null;
      List inTangents = null;
      boolean closed = false;

      while(reader.p()) {
         int nameIndex = reader.y(shapeOptions);
         if(nameIndex != 0) {
            if(nameIndex != 1) {
               if(nameIndex != 2) {
                  if(nameIndex != 3) {
                     // Unknown fields have their name and value skipped so parsing continues with
                     // the next field.
                     reader.L();
                     reader.M();
                  } else {
                     outTangents = JsonUtils.f(reader, scale);
                  }
               } else {
                  inTangents = JsonUtils.f(reader, scale);
               }
            } else {
               points = JsonUtils.f(reader, scale);
            }
         } else {
            closed = reader.q();
         }
      }

      reader.o();
      if(reader.w() == JsonReader.Token.END_ARRAY) {
         atToken = true;
      } else {
         atToken = false;
      }

      if(atToken) {
         reader.n();
      }

      // All three lists must be present, or the shape is rejected. An empty vertex list yields an
      // open shape at (0,0) with no curves.
      if(points != null && inTangents != null && outTangents != null) {
         if(points.isEmpty()) {
            return new ShapeData(new PointF(), false, Collections.emptyList());
         }

         int size = points.size();
         PointF initialPoint = (PointF)points.get(0);
         ArrayList curves = new ArrayList(size);

         // Example: previous vertex (0,0) with out-tangent (3,1), and vertex (10,0) with
         // in-tangent (-2,0), give controls (3,1) and (8,0), ending at (10,0). The tangent lists
         // must be at least as long as the vertex list.
         for(int i = 1; i < size; ++i) {
            PointF vertex = (PointF)points.get(i);
            int previousIndex = i - 1;
            PointF previousVertex = (PointF)points.get(previousIndex);
            PointF outTangent = (PointF)outTangents.get(previousIndex);
            PointF inTangent = (PointF)inTangents.get(i);
            PointF control1 = MiscUtils.addPoints(previousVertex, outTangent);
            PointF control2 = MiscUtils.addPoints(vertex, inTangent);
            curves.add(new CubicCurveData(control1, control2, vertex));
         }

         // The closing curve uses the last vertex's out-tangent and the first vertex's in-tangent,
         // so a closed shape with n vertices has n curves and an open one has n-1.
         if(closed) {
            PointF firstVertex = (PointF)points.get(0);
            PointF lastVertex = (PointF)points.get(size - 1);
            PointF lastOutTangent = (PointF)outTangents.get(size - 1);
            PointF firstInTangent = (PointF)inTangents.get(0);
            PointF closingControl1 = MiscUtils.addPoints(lastVertex, lastOutTangent);
            PointF closingControl2 = MiscUtils.addPoints(firstVertex, firstInTangent);
            curves.add(new CubicCurveData(closingControl1, closingControl2, firstVertex));
         }

         return new ShapeData(initialPoint, closed, curves);
      } else {
         throw new IllegalArgumentException("Shape data was missing information.");
      }
   }
}
