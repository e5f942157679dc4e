/*
 * A Parcelable holder for font styling values: the typeface name and path, size, colours, scale,
 * slant, weight, decoration, stroke and shadow. Fields are public and also exposed through plain
 * getters and setters, so callers may use either. An instance crosses a Parcel through
 * writeToParcel, and CREATOR rebuilds it through the Parcel constructor, which reads the fields
 * back in the same fixed order.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

public class PEFontStyle
  implements Parcelable
{
  /**
   * Android's Parcel machinery calls this to rebuild instances; createFromParcel hands off to the
   * Parcel constructor, and newArray returns an array of nulls of the requested length.
   */
  public static final Parcelable.Creator<PEFontStyle> CREATOR = new Parcelable.Creator<PEFontStyle>()
  {
    public PEFontStyle createFromParcel(Parcel source)
    {
      return new PEFontStyle(source);
    }
    
    public PEFontStyle[] newArray(int size)
    {
      return new PEFontStyle[size];
    }
  };
  /**
   * These initial values are the defaults seen by the no-argument constructor and kept by the
   * three-argument constructor for every field it does not set.
   */
  public int backgroundColor = 0;
  public int bold = 0;
  public String fontName = null;
  public String fontPath = null;
  public int fontSize = 16;
  public int foregroundColor = -1;
  public int italic = 0;
  public float roll = 0.0F;
  public float scaleX = 1.0F;
  public float scaleY = 1.0F;
  public float shadow = 1.0F;
  public int strikeout = 0;
  public float stroke = 1.0F;
  public int underline = 0;
  
  public PEFontStyle() {}
  
  /**
   * Fields must be read in exactly the order writeToParcel writes them (name, path, size,
   * background, foreground, scaleX, scaleY, italic, roll, bold, underline, strikeout, stroke,
   * shadow); adding or reordering a field on one side only shifts every later value into the wrong
   * field.
   */
  public PEFontStyle(Parcel parcel)
  {
    this.fontName = parcel.readString();
    this.fontPath = parcel.readString();
    this.fontSize = parcel.readInt();
    this.backgroundColor = parcel.readInt();
    this.foregroundColor = parcel.readInt();
    this.scaleX = parcel.readFloat();
    this.scaleY = parcel.readFloat();
    this.italic = parcel.readInt();
    this.roll = parcel.readFloat();
    this.bold = parcel.readInt();
    this.underline = parcel.readInt();
    this.strikeout = parcel.readInt();
    this.stroke = parcel.readFloat();
    this.shadow = parcel.readFloat();
  }
  
  /**
   * Only the name, path and size are set here; colours, scale and the other style flags keep their
   * field defaults, e.g. scaleX and scaleY stay 1.0.
   */
  public PEFontStyle(String fontName, String fontPath, int fontSize)
  {
    this.fontName = fontName;
    this.fontPath = fontPath;
    this.fontSize = fontSize;
  }
  
  /**
   * Returning 0 declares that the parcelled form carries no special objects such as file
   * descriptors.
   */
  public int describeContents()
  {
    return 0;
  }
  
  public int getBackgroundColor()
  {
    return this.backgroundColor;
  }
  
  public int getBold()
  {
    return this.bold;
  }
  
  public String getFontName()
  {
    return this.fontName;
  }
  
  public String getFontPath()
  {
    return this.fontPath;
  }
  
  public int getFontSize()
  {
    return this.fontSize;
  }
  
  public int getForegroundColor()
  {
    return this.foregroundColor;
  }
  
  public int getItalic()
  {
    return this.italic;
  }
  
  public float getRoll()
  {
    return this.roll;
  }
  
  public float getScaleX()
  {
    return this.scaleX;
  }
  
  public float getScaleY()
  {
    return this.scaleY;
  }
  
  public float getShadow()
  {
    return this.shadow;
  }
  
  public int getStrikeout()
  {
    return this.strikeout;
  }
  
  public float getStroke()
  {
    return this.stroke;
  }
  
  public int getUnderline()
  {
    return this.underline;
  }
  
  public void setBackgroundColor(int backgroundColor)
  {
    this.backgroundColor = backgroundColor;
  }
  
  public void setBold(int bold)
  {
    this.bold = bold;
  }
  
  public void setFontName(String fontName)
  {
    this.fontName = fontName;
  }
  
  public void setFontPath(String fontPath)
  {
    this.fontPath = fontPath;
  }
  
  public void setFontSize(int fontSize)
  {
    this.fontSize = fontSize;
  }
  
  public void setForegroundColor(int foregroundColor)
  {
    this.foregroundColor = foregroundColor;
  }
  
  public void setItalic(int italic)
  {
    this.italic = italic;
  }
  
  public void setRoll(float roll)
  {
    this.roll = roll;
  }
  
  public void setScaleX(float scaleX)
  {
    this.scaleX = scaleX;
  }
  
  public void setScaleY(float scaleY)
  {
    this.scaleY = scaleY;
  }
  
  public void setShadow(float shadow)
  {
    this.shadow = shadow;
  }
  
  public void setStrikeout(int strikeout)
  {
    this.strikeout = strikeout;
  }
  
  public void setStroke(float stroke)
  {
    this.stroke = stroke;
  }
  
  public void setUnderline(int underline)
  {
    this.underline = underline;
  }
  
  /**
   * The write order here is the wire format read by the Parcel constructor; the two must be
   * changed together, and the flags argument is not used.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.fontName);
    parcel.writeString(this.fontPath);
    parcel.writeInt(this.fontSize);
    parcel.writeInt(this.backgroundColor);
    parcel.writeInt(this.foregroundColor);
    parcel.writeFloat(this.scaleX);
    parcel.writeFloat(this.scaleY);
    parcel.writeInt(this.italic);
    parcel.writeFloat(this.roll);
    parcel.writeInt(this.bold);
    parcel.writeInt(this.underline);
    parcel.writeInt(this.strikeout);
    parcel.writeFloat(this.stroke);
    parcel.writeFloat(this.shadow);
  }
}
