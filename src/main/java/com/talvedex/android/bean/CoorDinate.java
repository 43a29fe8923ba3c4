package com.talvedex.android.bean;

import java.io.Serializable;

public class CoorDinate implements Serializable {
private int x;
private int y;

public int getX() {
	return x;
}

public void setX(int x) {
	this.x = x;
}

public int getY() {
	return y;
}

public void setY(int y) {
	this.y = y;
}

public CoorDinate(int x, int y) {
	super();
	this.x = x;
	this.y = y;
}

public CoorDinate() {

}
//重写该逻辑
@Override
public boolean equals(Object o) {
	// 判断传进来的o,是否是一个坐标对象,如果是,进行判断
	if (o instanceof CoorDinate) {
		CoorDinate coorDinate = (CoorDinate) o;
		// Both axes must differ by under 10: from (100,100), (109,91) matches but (110,100) does
		// not.
		if (coorDinate.getX() > this.x - 10 && coorDinate.getX() < this.x + 10
				&& coorDinate.getY() > this.y - 10
				&& coorDinate.getY() < this.y + 10) {
			return true;
		}
		return false;
	}
	// Null and other types fall through to identity, which gives false.
	return super.equals(o);
}

// Nearby coordinates compare equal, so only a constant hash keeps equal objects in the same bucket.
@Override
public int hashCode() {
	return 0;
}


}
