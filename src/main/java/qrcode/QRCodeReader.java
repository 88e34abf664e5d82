package qrcode;

import qrcode.common.BitMatrix;
import qrcode.common.DecoderResult;
import qrcode.common.DetectorResult;
import qrcode.core.BarcodeFormat;
import qrcode.core.BinaryBitmap;
import qrcode.core.ChecksumException;
import qrcode.core.DecodeHintType;
import qrcode.core.FormatException;
import qrcode.core.NotFoundException;
import qrcode.core.Reader;
import qrcode.core.Result;
import qrcode.core.ResultMetadataType;
import qrcode.core.ResultPoint;
import qrcode.decoder.Decoder;
import qrcode.decoder.PointsSettable;
import qrcode.detector.Detector;

import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode QR Codes in an image.
 *
 */
public class QRCodeReader implements Reader {

  private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  private final Decoder decoder = new Decoder();

  @Override
  public final Result decode(final BinaryBitmap image, final Map<DecodeHintType, ?> hints)
      throws NotFoundException, ChecksumException, FormatException {
    DecoderResult decoderResult;
    ResultPoint[] points;
    // Only the presence of the PURE_BARCODE key matters, not its value. The fast path samples the
    // whole image as one unrotated code and reports no corner points.
    if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      final BitMatrix bits = sampleGrid(image.getBlackMatrix());
      decoderResult = decoder.decode(bits, hints);
      points = NO_POINTS;
    } else {
      final DetectorResult detectorResult = new Detector(image.getBlackMatrix()).detect(hints);
      decoderResult = decoder.decode(detectorResult.getBits(), hints);
      points = detectorResult.getPoints();
    }

    // Hand the result points to the decoder's extra data when it accepts them
    if (decoderResult.getOther() instanceof PointsSettable) {
      ((PointsSettable) decoderResult.getOther()).setPoints(points);
    }

    final Result result =
        new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.QR_CODE);
    final List<byte[]> byteSegments = decoderResult.getByteSegments();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    final String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    if (decoderResult.hasStructuredAppend()) {
      result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE, decoderResult.getStructuredAppendSequenceNumber());
      result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY, decoderResult.getStructuredAppendParity());
    }
    return result;
  }

  @Override
  public void reset() {
    // do nothing
  }

  /**
   * This method detects a code in a "pure" image -- that is, pure monochrome image
   * which contains only an unrotated, unskewed, image of a code, with some white border
   * around it. This is a specialized method that works exceptionally fast in this special
   * case.
   */
  private static BitMatrix sampleGrid(final BitMatrix image) throws NotFoundException {
    final int[] leftTopBlack = image.getTopLeftOnBit();
    final int[] rightBottomBlack = image.getBottomRightOnBit();
    if (leftTopBlack == null || rightBottomBlack == null) {
      throw NotFoundException.getInstance();
    }

    // The module size is measured from the top-left black pixel, before any bounds are adjusted.
    final float moduleSize = computeModuleSize(leftTopBlack, image);

    int top = leftTopBlack[1];
    final int bottom = rightBottomBlack[1];
    int left = leftTopBlack[0];
    int right = rightBottomBlack[0];

    // Sanity check!
    if (left >= right || top >= bottom) {
      throw NotFoundException.getInstance();
    }

    // A white bottom-right module leaves the box narrower than it is tall. The height is trusted,
    // and the width is rebuilt from it.
    if (bottom - top != right - left) {
      // Special case, where bottom-right module wasn't black so we found something else in the last row
      // Assume it's a square, so use height as the width
      right = left + (bottom - top);
      if (right >= image.getWidth()) {
        // Abort if that would not make sense -- off image
        throw NotFoundException.getInstance();
      }
    }

    // Example: a box spanning pixels 100..310 with a module size of 10 gives round(211 / 10) = 21
    // modules.
    final int matrixWidth = Math.round((right - left + 1) / moduleSize);
    final int matrixHeight = Math.round((bottom - top + 1) / moduleSize);
    if (matrixWidth <= 0 || matrixHeight <= 0) {
      throw NotFoundException.getInstance();
    }
    if (matrixHeight != matrixWidth) {
      // Only possibly decode square regions
      throw NotFoundException.getInstance();
    }

    // Push in the "border" by half the module width so that we start
    // sampling in the middle of the module. Just in case the image is a
    // little off, this will help recover.
    int nudge = (int) (moduleSize / 2.0f);
    top += nudge;
    left += nudge;

    // Pull the start back if the last column would be sampled past the right edge
    int overshootRight = left + (int) ((matrixWidth - 1) * moduleSize) - right;
    if (overshootRight > 0) {
      // Backing up by more than the nudge would start sampling outside the first module.
      if (overshootRight > nudge) {
        // Cannot be corrected within the nudge
        throw NotFoundException.getInstance();
      }
      left -= overshootRight;
    }
    // Same for the last row and the bottom edge
    int overshootDown = top + (int) ((matrixHeight - 1) * moduleSize) - bottom;
    if (overshootDown > 0) {
      if (overshootDown > nudge) {
        // Cannot be corrected within the nudge
        throw NotFoundException.getInstance();
      }
      top -= overshootDown;
    }

    // Now just read off the bits
    final BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
    for (int y = 0; y < matrixHeight; y++) {
      // Truncation keeps the sample positions as whole pixels. This matches the overshoot
      // arithmetic above.
      final int iOffset = top + (int) (y * moduleSize);
      for (int x = 0; x < matrixWidth; x++) {
        if (image.get(left + (int) (x * moduleSize), iOffset)) {
          bits.set(x, y);
        }
      }
    }
    return bits;
  }

  private static float computeModuleSize(final int[] leftTopBlack, final BitMatrix image) throws NotFoundException {
    final int height = image.getHeight();
    final int width = image.getWidth();
    int x = leftTopBlack[0];
    int y = leftTopBlack[1];
    boolean inBlack = true;
    int transitions = 0;
    // The walk runs diagonally, so each step crosses one row and one column of the finder pattern.
    while (x < width && y < height) {
      if (inBlack != image.get(x, y)) {
        // The fifth colour change ends the walk after black, white, black, white and black runs.
        // That spans the finder pattern's 7 modules.
        if (++transitions == 5) {
          break;
        }
        inBlack = !inBlack;
      }
      x++;
      y++;
    }
    // Reaching an image edge before the fifth change means no full finder pattern lies on the
    // diagonal.
    if (x == width || y == height) {
      throw NotFoundException.getInstance();
    }
    return (x - leftTopBlack[0]) / 7.0f;
  }
}
