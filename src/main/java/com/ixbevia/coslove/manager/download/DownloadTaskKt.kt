package com.ixbevia.coslove.manager.download
